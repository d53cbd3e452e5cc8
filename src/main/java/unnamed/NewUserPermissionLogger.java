/*
 * Reports new-user permission events: a click whose event name depends on whether permission was
 * held, and a dialog show.
 */
package unnamed;

public class NewUserPermissionLogger {
    public static void logClickPermission(boolean hadPermission) {
        // true sends NewUserClickPermission and false sends NewUserClickNoPermission; neither
        // carries parameters.
        if (hadPermission) {
            AnalyticsManager.getInstance().track(new EventParams("NewUserClickPermission"));
        } else {
            AnalyticsManager.getInstance().track(new EventParams("NewUserClickNoPermission"));
        }
    }

    public static void logPermissionDialogShow() {
        AnalyticsManager.getInstance().track(new EventParams("NewUserPermissionDialogShow"));
    }
}
