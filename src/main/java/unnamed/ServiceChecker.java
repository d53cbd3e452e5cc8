/*
 * Sets the global state to 1, then scans up to 100 running services, comparing each service class
 * name with the package name of the playback component and returning early on a match. Any
 * Throwable is caught and dropped, so the method never throws.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;

public class ServiceChecker {
    public static void checkRunningService(Context context) {
        try {
            GlobalState.setGlobalState(1);
            ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            ArrayList<ActivityManager.RunningServiceInfo> mServiceList = (ArrayList<ActivityManager.RunningServiceInfo>) manager.getRunningServices(100);
            String servicePackageName = PlaybackCommands.getPlaybackComponent(context).getPackageName();

            for (int i = 0; i < mServiceList.size(); i++) {
                if (mServiceList.get(i).service.getClassName().equals(servicePackageName)) return;
            }
        } catch (Throwable t) {
        }
    }
}
