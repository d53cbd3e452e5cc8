package unnamed;

import android.content.Context;

public class FloatViewTracker {

    private AnalyticsTracker analytics;

    public FloatViewTracker(Context context) {
        // The application context must supply an AppComponent, or the cast throws here.
        AppComponent appComponent = (AppComponent) ComponentLocator.from(context.getApplicationContext());
        analytics = appComponent.getAnalyticsTracker();
    }

    public void logOpenFloat() {
        analytics.track(new AnalyticsEvent.AnalyticsEventBuilder()
            .setCategory("floatview")
            .setAction("openfloat")
            .build());
    }

    public void logCloseFloat() {
        analytics.track(new AnalyticsEvent.AnalyticsEventBuilder()
            .setCategory("floatview")
            .setAction("closefloat")
            .setLabel(GlobalState.getStateName())
            .build());
    }
}
