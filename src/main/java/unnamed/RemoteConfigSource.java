/*
 * Declares setup from an activity, an update check and string lookup by key for a remote
 * configuration source.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * RemoteConfigSource - Remote Config 추상화
 */
public interface RemoteConfigSource {
    void initialize(Activity activity);
    void checkForUpdate(Context context);
    String getConfig(String key);
}
