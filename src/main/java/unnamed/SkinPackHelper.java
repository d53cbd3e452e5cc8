/*
 * Entry points for switching skins. selectSkinPack offers a preview dialog when the skin package
 * is not installed on the device and otherwise loads it through SkinManager with the caller's
 * callback. broadcastSkinChange stores the chosen name under skin_pack_name and forwards it to the
 * playback service.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.alpha.stream.playback.PlaybackService;

public class SkinPackHelper {

    public static void broadcastSkinChange(Context context,String pkgName) {
        Preferences.putString( "skin_pack_name", pkgName);
        Intent broadcastIntent = new Intent("change_skin");
        // The intent names PlaybackService explicitly and is delivered with startService, so only
        // that service receives the change_skin action together with the skin name extra.
        broadcastIntent.setComponent(new ComponentName(StreamApplication.getAppContext(),PlaybackService.class));
        broadcastIntent.putExtra("skin_pack_name", pkgName);
        context.startService(broadcastIntent);
    }

    public static void selectSkinPack(FragmentActivity activity, String skinPackName, SkinManager.Callback callback) {
        if (!AppUtils.isPackageInstalled(activity,skinPackName)) {
            SkinPreviewDialog dialog = new SkinPreviewDialog();
            dialog.setSkin(skinPackName);
            dialog.show(activity.getSupportFragmentManager(), "SkinDialogFragment");
        } else {
            SkinManager.getInstance().loadSkinPack(skinPackName, callback);
        }
    }
}
