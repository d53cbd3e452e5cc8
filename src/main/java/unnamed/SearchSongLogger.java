/*
 * Reports a SearchSong event and, when AppUtils.isCheckDue is true, also sends the same source as
 * a new-user search event.
 */
package unnamed;

public class SearchSongLogger {
    public static void logSearch(String music) {
        AnalyticsManager.getInstance().track(new EventParams("SearchSong")
                .addString("search_source", music));
        if (AppUtils.isCheckDue(StreamApplication.getAppContext())) {
            NewUserSearchSongLogger.logSearchSong(music);
        }
    }
}
