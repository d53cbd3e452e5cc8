/*
 * Reports a CommonPopupMenuAction event naming the view and the chosen action, the latter under
 * the key action_name.
 */
package unnamed;

public class CommonPopupMenuLogger {
    public static void logAction(String viewName, String actionName) {
        AnalyticsManager.getInstance().track(new EventParams("CommonPopupMenuAction")
                .addString("viewName", viewName)
                .addString("action_name",actionName));
    }
}
