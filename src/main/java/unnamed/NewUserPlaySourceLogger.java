/*
 * Reports a NewUserPlaySource event with the source under playback_source.
 */
package unnamed;

public class NewUserPlaySourceLogger {
    public static void logPlaySource(String playSource) {
        AnalyticsManager.getInstance().track(new EventParams("NewUserPlaySource")
                .addString("playback_source", playSource));
    }
}
