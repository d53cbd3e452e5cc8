/*
 * Reports a NewUserOpenView event with the given view name.
 */
package unnamed;

public class NewUserOpenViewLogger {
    public static void logOpenView(String viewName) {
        AnalyticsManager.getInstance().track(new EventParams("NewUserOpenView")
                .addString("viewName", viewName));
    }
}
