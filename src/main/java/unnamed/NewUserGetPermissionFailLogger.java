/*
 * Reports a NewUserGetPermissionFail event naming the given device.
 */
package unnamed;

public class NewUserGetPermissionFailLogger {
    public static void logGetPermissionFail(String device) {
        AnalyticsManager.getInstance().track(new EventParams("NewUserGetPermissionFail")
                .addString("device", device));
    }
}
