package unnamed;

public abstract class ConfigHelper {

    public static void configureWithDefaults(AnalyticsTracker tracker, String screeName) {
        configure(tracker, screeName, new AnalyticsEvent.Builder());
    }

    /**
     * Sets the screen name before sending, so the event is recorded for that screen.
     */
    public static void configure(AnalyticsTracker tracker, String screeName, AnalyticsEvent.Builder builder) {
        tracker.setScreenName(screeName);
        tracker.send(builder.build());
    }

}
