/*
 * Reports new-user float window progress under a single event name, NewUserFloatWindowPermissions,
 * with checkResult telling a granted permission apart from a window start.
 */
package unnamed;

import android.content.Context;

public class NewUserFloatWindowLogger {
    public static void logPermissionSuccess(Context context) {
        try {
            // Sends nothing unless AppUtils.isCheckDue is true for this context; any exception
            // from the check or from tracking is dropped.
            if (!AppUtils.isCheckDue(context)) {
                return;
            }
            AnalyticsManager.getInstance().track(new EventParams("NewUserFloatWindowPermissions")
                    .addString("checkResult", "success"));
        } catch (Exception ignored) {}
    }

    public static void logFloatWindowStart(Context context) {
        try {
            if (!AppUtils.isCheckDue(context)) {
                return;
            }
            AnalyticsManager.getInstance().track(new EventParams("NewUserFloatWindowPermissions")
                    .addString("checkResult", "float_window_start"));
        } catch (Exception ignored) {}
    }
}
