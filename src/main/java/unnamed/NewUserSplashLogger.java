/*
 * Reports a parameterless NewUserSplash event through AnalyticsManager.
 */
package unnamed;

public class NewUserSplashLogger {
    public static void logSplash() {
        AnalyticsManager.getInstance().track(new EventParams("NewUserSplash"));
    }
}
