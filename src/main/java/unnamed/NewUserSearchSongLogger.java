/*
 * Reports a NewUserSearchSongEvent with the source under search_source.
 */
package unnamed;

public class NewUserSearchSongLogger {
    public static void logSearchSong(String source) {
        AnalyticsManager.getInstance().track(new EventParams("NewUserSearchSongEvent")
                .addString("search_source", source));
    }
}
