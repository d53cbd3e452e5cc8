/*
 * Forwards named events with string parameters to Firebase Analytics by copying the map into a
 * Bundle. OpenApp events are dropped, empty or null values are skipped, and longer values are cut
 * to their first 30 characters.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Iterator;
import java.util.Map;

/**
 * FirebaseAnalyticsTracker - Firebase Analytics 추적기
 */
public class FirebaseAnalyticsTracker {

    private FirebaseAnalytics firebaseAnalytics;

    public FirebaseAnalyticsTracker(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        FirebaseApp.initializeApp(context);
    }

    public void logEvent(String event, Map<String, String> params) {
        // event must be non-null because equals is called on it. params must be non-null for any
        // event other than OpenApp.
        if (event.equals("OpenApp")) {
            return;
        }

        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            Iterator<String> keys = params.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = params.get(key);
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                // Example: a 45-character value is stored as its first 30 characters, while a
                // value of exactly 30 characters passes unchanged.
                if (value.length() > 30) {
                    bundle.putString(key, value.substring(0, 30));
                } else {
                    bundle.putString(key, value);
                }
            }
            firebaseAnalytics.logEvent(event, bundle);
        }
    }
}
