/*
 * Reports a parameterless NewUserHomeLaunch event through AnalyticsManager.
 */
package unnamed;

public class NewUserHomeLaunchLogger {
    public static void logHomeLaunch() {
        AnalyticsManager.getInstance().track(new EventParams("NewUserHomeLaunch"));
    }
}
