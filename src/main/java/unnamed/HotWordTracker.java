/*
 * Reports a tapped hot word to Google Analytics as a hot_word/click_word event labelled with the
 * query, using the tracker from the application's AppComponent.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.HitBuilders;

public class HotWordTracker {

    private Tracker analytics;

    public HotWordTracker(Context context) {
        AppComponent appComponent = (AppComponent) ComponentLocator.from(context.getApplicationContext());
        analytics = appComponent.getAnalyticsTracker();
    }

    public void logHotWordClick(String query) {
        analytics.send(new HitBuilders.EventBuilder()
            .setCategory("hot_word")
            .setAction("click_word")
            .setLabel(query)
            .build());
    }
}
