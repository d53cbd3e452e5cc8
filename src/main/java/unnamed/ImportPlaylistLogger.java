/*
 * Reports an import result twice: as an ImportPlaylist event through AnalyticsManager, and as a
 * Google Analytics hit in category import, action import, with the result text as the label.
 */
package unnamed;

import com.google.android.gms.analytics.HitBuilders;

public class ImportPlaylistLogger {
    public static void logResult(String result) {
        AnalyticsManager.getInstance().track(new EventParams("ImportPlaylist")
                .addString("import_result", result));
        // The Google Analytics tracker comes from the app component looked up through the
        // application context.
        AppComponent component = (AppComponent)
                ComponentLocator.get(StreamApplication.getAppContext());
        component.getAnalyticsTracker().send(new HitBuilders.EventBuilder()
                .setCategory("import")
                .setAction("import")
                .setLabel(result)
                .build());
    }
}
