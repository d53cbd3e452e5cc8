/*
 * Wraps a SearchResultScreen and passes every callback on to it. When a load fails with a non-null
 * throwable, it also sends a data/search_data analytics event labelled with the error message.
 * onLoading records when each page load starts.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.HitBuilders;

import java.util.List;

public class SearchDataCallback implements SearchResultContract.SearchResultScreen {

    private SearchResultContract.SearchResultScreen delegate;
    private Tracker analytics;

    private long lastUpdateTime;

    public SearchDataCallback(SearchResultContract.SearchResultScreen delegate, Tracker tracker) {
        this.delegate = delegate;
        this.analytics = tracker;
    }

    @Override
    public void onLoading(boolean firstPage) {
        delegate.onLoading(firstPage);
        // Taken after the delegate has been told, at the start of each page load.
        lastUpdateTime = System.currentTimeMillis();
    }

    @Override
    public void onLoaded(List list, boolean firstPage, boolean hasMore) {
        delegate.onLoaded(list, firstPage, hasMore);

        long now = System.currentTimeMillis();
        long updateTime = now - lastUpdateTime;
    }

    @Override
    public void onError(Throwable t, boolean firstPage) {
        // The delegate is notified first. A null throwable sends no event; otherwise the tracker
        // must be non-null.
        delegate.onError(t, firstPage);

        if (t != null) {
            analytics.send(new HitBuilders.EventBuilder()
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
