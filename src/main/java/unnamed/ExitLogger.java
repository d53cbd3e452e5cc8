package unnamed;

/**
 * Reports a back press on the home tabs, the moment the exit ad may be offered.
 */
public class ExitLogger {
    /**
     * Every call sends one ExitBackPress event; repeated presses are not merged.
     */
    public static void logBackPress() {
        AnalyticsManager.getInstance().track(new EventParams("ExitBackPress"));
    }
}
