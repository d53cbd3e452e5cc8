/*
 * For new users only, reports a permission dialog click with source_item fixed to setting;
 * exceptions from the check or from tracking are dropped.
 */
package unnamed;

import android.content.Context;

/**
 * Description: 权限弹窗
 */
public class PermissionDialogLogger {
    public static void logClickPermissionDialog(Context context) {
        try {
            if (!AppUtils.isCheckDue(context)) {
                return;
            }
            AnalyticsManager.getInstance().track(new EventParams("ClickPermissionDialog")
                    .addString("source_item", "setting"));
        } catch (Exception ignored) {}
    }
}
