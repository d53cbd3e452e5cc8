/*
 * Reports the search ad's progress: load calls, loads, failures with an error code, bucketed load
 * times and show attempts, each through AnalyticsManager.
 */
package unnamed;

public class SearchAdsLogger {

    public static void logLoadCall() {
        AnalyticsManager.getInstance().track(new EventParams("SearchAdsLoadCall"));
    }

    public static void logLoad() {
        AnalyticsManager.getInstance().track(new EventParams("SearchAdsLoad"));
    }

    public static void logLoadFailed(int errorCode) {
        AnalyticsManager.getInstance().track(new EventParams("SearchAdsLoadFailed")
                .addInt("errorCode", errorCode));
    }

    public static void logLoadedOk(int loadingTime) {
        // Same inclusive buckets as the loading ad: 15 gives "10-15", 16 gives "15-20", and 21
        // gives "20+".
        String level = loadingTime <= 10 ? "<10" :
                loadingTime <= 15 ? "10-15" : loadingTime <= 20 ? "15-20" : "20+";
        AnalyticsManager.getInstance().track(new EventParams("SearchAdsLoadedOK")
                .addString("time", level));
    }

    public static void logShow() {
        AnalyticsManager.getInstance().track(new EventParams("SearchAdsShow_v2"));
    }

    public static void logShowNotReady() {
        AnalyticsManager.getInstance().track(new EventParams("SearchAdsShowNotReady"));
    }



}
