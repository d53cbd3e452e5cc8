package unnamed;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.HitBuilders;

import java.util.List;

/**
 * Same wrapper as SearchDataCallback for top charts, reporting under the action top_data.
 */
public class TopDataCallback implements TopChartContract.View {

    private TopChartContract.View delegate;
    private Tracker analytics;

    private long lastUpdateTime;

    public TopDataCallback(TopChartContract.View delegate, Tracker tracker) {
        this.delegate = delegate;
        this.analytics = tracker;
    }

    @Override
    public void onLoading(boolean b) {
        delegate.onLoading(b);
        // The start time is reset on every onLoading call, including when loading ends.
        lastUpdateTime = System.currentTimeMillis();
    }

    @Override
    public void onLoaded(List list, boolean b, boolean b1) {
        delegate.onLoaded(list, b, b1);

        long now = System.currentTimeMillis();
        long updateTime = now - lastUpdateTime;
    }

    @Override
    public void onError(Throwable t, boolean b) {
        delegate.onError(t, b);

        // Only a non-null Throwable is tracked, and its message may be null.
        if (t != null) {
            analytics.send(new HitBuilders.EventBuilder()
                .setCategory("data")
                .setAction("top_data")
                .setLabel(t.getMessage())
                .build());
        }
    }

    @Override
    public Context getContext() {
        return delegate.getContext();
    }
}
