package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Forwards every callback to the delegate and reports search failures to analytics.
 */
public class SearchDataCallback implements SearchResultContract.SearchResultScreen {

    private SearchResultContract.SearchResultScreen delegate;
    private AnalyticsTracker analytics;

    private long lastUpdateTime;

    public SearchDataCallback(SearchResultContract.SearchResultScreen delegate, AnalyticsTracker tracker) {
        this.delegate = delegate;
        this.analytics = tracker;
    }

    @Override
    public void onLoading(boolean b) {
        delegate.onLoading(b);
        // Marks when loading started; onResult measures from this point.
        lastUpdateTime = System.currentTimeMillis();
    }

    @Override
    public void onResult(List<ListItem2> list, boolean b, boolean b1) {
        delegate.onResult(list, b, b1);

        long now = System.currentTimeMillis();
        // The elapsed time is computed but not used.
        long updateTime = now - lastUpdateTime;
    }

    @Override
    public void onFailure(Throwable t, boolean b) {
        delegate.onFailure(t, b);

        // A failure with no Throwable is forwarded but not tracked, and the label may be null when
        // the message is.
        if (t != null) {
            analytics.track(new AnalyticsEvent.AnalyticsEventBuilder()
                .setCategory("data")
                .setAction("search_data")
                .setLabel(t.getMessage())
                .build());
        }
    }

    @Override
    public Context getContext() {
        return delegate.getContext();
    }
}
