package unnamed;

/**
 * Reports how long the home screen stayed open, in whole seconds.
 */
public class AppUsageLogger {
    /**
     * The value is sent as given; zero or negative counts are not filtered.
     */
    public static void logSessionTime(int seconds) {
        AnalyticsManager.getInstance().track(new EventParams("AppUsage")
                .addInt("session_seconds", seconds));
    }
}
