package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Same wrapper as SearchDataCallback for top charts, reporting under the action top_data.
 */
public class TopDataCallback implements TopChartContract.View2 {

    private TopChartContract.View2 delegate;
    private AnalyticsTracker analytics;

    private long lastUpdateTime;

    public TopDataCallback(TopChartContract.View2 delegate, AnalyticsTracker tracker) {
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
    public void onResult(List<ListItem2> list, boolean b, boolean b1) {
        delegate.onResult(list, b, b1);

        long now = System.currentTimeMillis();
        long updateTime = now - lastUpdateTime;
    }

    @Override
    public void onFailure(Throwable t, boolean b) {
        delegate.onFailure(t, b);

        // Only a non-null Throwable is tracked, and its message may be null.
        if (t != null) {
            analytics.track(new AnalyticsEvent.AnalyticsEventBuilder()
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
