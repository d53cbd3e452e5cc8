// Stand-in for Google Play Services' GoogleAnalytics: where a Tracker comes from (the app's Dagger
// module provides one). The trackers keep their hits in memory (see Tracker).
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * The tracking id is ignored, unlike in Play Services.
     */
    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
