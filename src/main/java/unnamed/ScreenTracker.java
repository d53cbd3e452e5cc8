/*
 * Applies ConfigHelper.configureWithDefaults to the app's analytics tracker with a screen name for
 * the detail, float window, lock screen or full screen view. These names match the prefixes
 * PlaybackStateListener uses for auto play sources.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;

public class ScreenTracker {

    private Tracker analytics;

    public ScreenTracker(Context context) {
        // Unlike the other trackers, this passes the given context itself to the locator, not its
        // application context.
        AppComponent appComponent = (AppComponent) ComponentLocator.from(context);
        analytics = appComponent.getAnalyticsTracker();
    }

    public void trackDetail() {
        ConfigHelper.configureWithDefaults(analytics, "Detail");
    }

    public void trackFloatWindow() {
        ConfigHelper.configureWithDefaults(analytics, "FloatWindow");
    }

    public void trackLockScreen() {
        ConfigHelper.configureWithDefaults(analytics, "LockScreen");
    }

    public void trackFullScreen() {
        ConfigHelper.configureWithDefaults(analytics, "FullScreen");
    }
}
