/*
 * Reports refine-search attempts under one event name, RefineSearch; the error variant adds an
 * error field, and that field is what tells the two cases apart.
 */
package unnamed;

public class RefineSearchLogger {
    public static void logRefine(String refineSource) {
        AnalyticsManager.getInstance().track(new EventParams("RefineSearch")
                .addString("refine_source", refineSource));
    }

    public static void logRefineError(String refineSource, String error) {
        AnalyticsManager.getInstance().track(new EventParams("RefineSearch")
                .addString("refine_source", refineSource)
                .addString("error", error));
    }
}
