/*
 * Reports a BackToHome event tagged with the given source.
 */
package unnamed;

public class BackToHomeLogger {
    public static void logBackToHome(String source) {
        AnalyticsManager.getInstance().track(new EventParams("BackToHome")
                .addString("source", source));
    }
}
