package unnamed;

import android.content.Context;

public class HotWordTracker {

    private AnalyticsTracker analytics;

    public HotWordTracker(Context context) {
        AppComponent appComponent = (AppComponent) ComponentLocator.from(context.getApplicationContext());
        analytics = appComponent.getAnalyticsTracker();
    }

    public void logHotWordClick(String query) {
        analytics.track(new AnalyticsEvent.AnalyticsEventBuilder()
            .setCategory("hot_word")
            .setAction("click_word")
            .setLabel(query)
            .build());
    }
}
