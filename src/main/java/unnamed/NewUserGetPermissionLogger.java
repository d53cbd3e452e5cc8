/*
 * Reports a parameterless NewUserGetPermission event through AnalyticsManager.
 */
package unnamed;

public class NewUserGetPermissionLogger {
    public static void logGetPermission() {
        AnalyticsManager.getInstance().track(new EventParams("NewUserGetPermission"));
    }
}
