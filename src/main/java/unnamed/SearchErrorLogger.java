/*
 * Reports a SearchError event and, when AppUtils.isCheckDue is true, also sends the same error as
 * a new-user search error.
 */
package unnamed;

public class SearchErrorLogger {
    public static void logError(String error) {
        AnalyticsManager.getInstance().track(new EventParams("SearchError")
                .addString("error", error));
        if (AppUtils.isCheckDue(StreamApplication.getAppContext())) {
            NewUserSearchErrorLogger.logSearchError(error);
        }
    }
}
