/*
 * Reports a parameterless NewUserNoNetwork event through AnalyticsManager.
 */
package unnamed;

public class NewUserNoNetworkLogger {
    public static void logNoNetwork() {
        AnalyticsManager.getInstance().track(new EventParams("NewUserNoNetwork"));
    }
}
