/*
 * Reports why the loading ad was not loaded, with one parameterless event per reason: playing,
 * time, country or null.
 */
package unnamed;

public class LoadingNotLoadAdsLogger {
    public static void logNotLoadByPlaying() {
        AnalyticsManager.getInstance().track(new EventParams("LoadingNotLoadAdsByPlaying"));
    }

    public static void logNotLoadByTime() {
        AnalyticsManager.getInstance().track(new EventParams("LoadingNotLoadAdsByTime"));
    }

    public static void logNotLoadByCountry() {
        AnalyticsManager.getInstance().track(new EventParams("LoadingNotLoadAdsByCountry"));
    }

    public static void logNotLoadByNull() {
        AnalyticsManager.getInstance().track(new EventParams("LoadingNotLoadAdsByNull"));
    }
}
