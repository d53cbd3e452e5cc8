/*
 * Reports a parameterless NewUserPlayerDownload event through AnalyticsManager.
 */
package unnamed;

public class NewUserPlayerDownloadLogger {
    public static void logPlayerDownload() {
        AnalyticsManager.getInstance().track(new EventParams("NewUserPlayerDownload"));
    }
}
