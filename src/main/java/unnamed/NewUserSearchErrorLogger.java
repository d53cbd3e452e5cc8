/*
 * Reports a NewUserSearchError event carrying the given error text.
 */
package unnamed;

public class NewUserSearchErrorLogger {
    public static void logSearchError(String error) {
        AnalyticsManager.getInstance().track(new EventParams("NewUserSearchError")
                .addString("error", error));
    }
}
