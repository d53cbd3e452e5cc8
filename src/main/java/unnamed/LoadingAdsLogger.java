/*
 * Reports the loading ad's progress: load calls, loads, failures, load times, show attempts and
 * cases where it could not show. Each is a fixed-name event through AnalyticsManager.
 */
package unnamed;

public class LoadingAdsLogger {
    public static void logLoadedOk(int loadingTime) {
        // Buckets with inclusive upper bounds: 10 gives "<10", 11 gives "10-15", 20 gives "15-20",
        // and 21 gives "20+".
        String level = loadingTime <= 10 ? "<10" :
                loadingTime <= 15 ? "10-15" : loadingTime <= 20 ? "15-20" : "20+";
        AnalyticsManager.getInstance().track(new EventParams("LoadingAdsLoadedOK")
                .addString("time", level));
    }

    public static void logShow() {
        AnalyticsManager.getInstance().track(new EventParams("LoadingAdsShow_v2"));
    }

    public static void logShowNotReady() {
        AnalyticsManager.getInstance().track(new EventParams("LoadingAdsShowNotReady"));
    }

    public static void logLoad() {
        AnalyticsManager.getInstance().track(new EventParams("LoadingAdsLoad"));
    }

    /**
     * The error code is sent as decimal text.
     */
    public static void logLoadFailed(int errorCode) {
        AnalyticsManager.getInstance().track(new EventParams("LoadingAdsLoadFailed")
                .addInt("errorCode", errorCode));
    }

    public static void logLoadCall() {
        AnalyticsManager.getInstance().track(new EventParams("LoadingAdsLoadCall"));
    }

    /**
     * Carries no LoadingAds prefix, so it appears under its own name apart from the other events
     * here.
     */
    public static void logHomeStopFinish() {
        AnalyticsManager.getInstance().track(new EventParams("HomeActivityOnStopFinish"));
    }

    public static void logShowSwitch() {
        AnalyticsManager.getInstance().track(new EventParams("LoadingAdsShowSwitch"));
    }

    public static void logNotLoadForCache(int delta) {
        // Exclusive upper bounds, unlike logLoadedOk: 4 gives "0-5", 5 gives "5-15", 29 gives
        // "15-30", and 30 gives "30+".
        String showTime = delta < 5 ? "0-5" : delta < 15 ? "5-15" : delta < 30 ? "15-30" : "30+";
        AnalyticsManager.getInstance().track(new EventParams("LoadingAdsNotLoadForCache")
                .addString("show_time", showTime));
    }

    public static void logLoadOnDestroy() {
        AnalyticsManager.getInstance().track(new EventParams("LoadingAdsLoadOnDestroy"));
    }

    /**
     * The time is sent as raw text here, not bucketed as in logLoadedOk.
     */
    public static void logShowTime(int time) {
        AnalyticsManager.getInstance().track(new EventParams("LoadingAdsShowTime")
                .addInt("time", time));
    }

    public static void logCanNotShow() {
        AnalyticsManager.getInstance().track(new EventParams("LoadingAdsCanNotShow"));
    }
}
