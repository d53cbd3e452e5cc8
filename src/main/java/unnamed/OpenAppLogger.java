/*
 * Reports a parameterless OpenApp event through AnalyticsManager.
 */
package unnamed;

public class OpenAppLogger {
    public static void logOpenApp() {
        AnalyticsManager.getInstance().track(new EventParams("OpenApp"));
    }
}
