/*
 * Reports a LocalSongPlay event with the given play source.
 */
package unnamed;

public class LocalSongPlayLogger {
    public static void logPlay(String playSource) {
        AnalyticsManager.getInstance().track(new EventParams("LocalSongPlay")
                .addString("playSource", playSource));
    }
}
