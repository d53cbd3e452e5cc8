package unnamed;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * Dagger module over the Application: provides the Google Analytics tracker that the screens and
 * loggers send their hits to. The tracking id is the manifest meta-data "GA_TRACKING_ID"; without
 * it the tracker has none.
 */
public class ContextModule {

    private final Application application;

    public ContextModule(Application application) {
        this.application = application;
    }

    Tracker provideAnalyticsTracker() {
        // A new tracker on every call; ContextModuleFactory's ScopedProvider makes the app share
        // one.
        return GoogleAnalytics.getInstance(application).newTracker(getTrackingId());
    }

    private String getTrackingId() {
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest has no meta-data at all. getString gives null
            // when the key is missing or holds a non-string value.
            return info.metaData == null ? null : info.metaData.getString("GA_TRACKING_ID");
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is normally always found; this path leaves the tracker without
            // an id.
            return null;
        }
    }
}
