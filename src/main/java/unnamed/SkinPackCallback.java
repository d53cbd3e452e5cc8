/*
 * Skin-loading callback that reacts only to a finished install, passing the installed skin's name
 * to SkinPackHelper to store it and notify the playback service; completion, error and recreate
 * events are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.List;

public class SkinPackCallback implements SkinManager.Callback {

    private Context context;

    public SkinPackCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onInstalled(String name) {
        SkinPackHelper.broadcastSkinChange(context, name);
    }

    @Override
    public void onError(Throwable err) {

    }

    @Override
    public void onRecreate(List<Activity> activities) {
    }
}
