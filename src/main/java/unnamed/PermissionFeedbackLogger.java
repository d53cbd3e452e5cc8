/*
 * Reports a PermissionFeedback event with the given text under feedback.
 */
package unnamed;

public class PermissionFeedbackLogger {
    public static void logFeedback(String isEffective) {
        AnalyticsManager.getInstance().track(new EventParams("PermissionFeedback")
                .addString("feedback", isEffective));
    }
}
