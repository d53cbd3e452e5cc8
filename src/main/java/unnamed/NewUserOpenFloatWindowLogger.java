/*
 * Reports a parameterless NewUserOpenFloatWindow event through AnalyticsManager.
 */
package unnamed;

public class NewUserOpenFloatWindowLogger {
    public static void logOpenFloatWindow() {
        AnalyticsManager.getInstance().track(new EventParams("NewUserOpenFloatWindow"));
    }
}
