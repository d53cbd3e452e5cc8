/*
 * Reports an import error twice: as an ImportPlaylistError event through AnalyticsManager, and as
 * a Google Analytics hit in category import, action import_error, with the error text as the
 * label.
 */
package unnamed;

import com.google.android.gms.analytics.HitBuilders;

public class ImportPlaylistErrorLogger {
    public static void logError(String error) {
        AnalyticsManager.getInstance().track(new EventParams("ImportPlaylistError")
                .addString("import_error", error));
        // The Google Analytics tracker comes from the app component looked up through the
        // application context.
        AppComponent component = (AppComponent)
        ComponentLocator
                .get(StreamApplication.getAppContext());
        component.getAnalyticsTracker().send(new HitBuilders.EventBuilder()
                .setCategory("import")
                .setAction("import_error")
                .setLabel(error)
                .build());
    }
}
