/*
 * Sends Google Analytics events in the floatview category when the floating window opens or
 * closes, using the tracker from the application's AppComponent. Only the close event carries a
 * label, taken from GlobalState.getStateName() at the moment of closing.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.HitBuilders;

public class FloatViewTracker {

    private Tracker analytics;

    public FloatViewTracker(Context context) {
        AppComponent appComponent = (AppComponent) ComponentLocator.from(context.getApplicationContext());
        analytics = appComponent.getAnalyticsTracker();
    }

    public void logOpenFloat() {
        analytics.send(new HitBuilders.EventBuilder()
            .setCategory("floatview")
            .setAction("openfloat")
            .build());
    }

    /**
     * The label is read when the event is built, so it reflects the state at close time.
     */
    public void logCloseFloat() {
        analytics.send(new HitBuilders.EventBuilder()
            .setCategory("floatview")
            .setAction("closefloat")
            .setLabel(GlobalState.getStateName())
            .build());
    }
}
