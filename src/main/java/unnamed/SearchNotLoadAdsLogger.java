/*
 * Reports why the search ad was not loaded, with one parameterless event per reason: playing,
 * time, country or null.
 */
package unnamed;

public class SearchNotLoadAdsLogger {
    public static void logNotLoadByPlaying() {
        AnalyticsManager.getInstance().track(new EventParams("SearchNotLoadAdsByPlaying"));
    }

    public static void logNotLoadByTime() {
        AnalyticsManager.getInstance().track(new EventParams("SearchNotLoadAdsByTime"));
    }

    public static void logNotLoadByCountry() {
        AnalyticsManager.getInstance().track(new EventParams("SearchNotLoadAdsByCountry"));
    }

    public static void logNotLoadByNull() {
        AnalyticsManager.getInstance().track(new EventParams("SearchNotLoadAdsByNull"));
    }
}
