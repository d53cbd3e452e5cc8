/*
 * Shows at most one footer row for a paged list: a loading spinner while a page is pending or more
 * pages remain, a retry row after a failure, and nothing otherwise. LoadMoreCallback events feed
 * updateState, which derives the row count from the loading and error flags and sends RecyclerView
 * the matching insert, remove or change notification. Tapping the retry row sends a
 * retry_loading_next_page intent through the IntentHandler given to setListener.
 */
package unnamed;

import com.alpha.stream.R;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class LoadMoreAdapter<T extends TypedListItem> extends RecyclerView.Adapter implements LoadMoreCallback {
    private boolean loading;
    private boolean error;
    private IntentHandler listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createViewHolderByType(parent, viewType);
    }

    @Override
    public void onLoading(boolean firstPage) {
        // A new load clears any error, so the retry row turns back into the spinner in place.
        this.updateState(true, false);
    }

    @Override
    public void onLoaded(List items, boolean firstPage, boolean hasMore) {
        // loading stays true while hasMore is true, so the spinner row remains; hasMore false
        // removes the row and any error is cleared.
        this.updateState(hasMore, false);
    }

    @Override
    public void onError(Throwable throwable, boolean firstPage) {
        // Keeps the current loading flag and sets error, so a visible spinner switches to the
        // retry layout without changing the count.
        this.updateState(this.loading, true);
    }

    public void setListener(IntentHandler listener) {
        this.listener = listener;
    }

    /**
     * Example: idle (false,false, 0 rows) then onLoading gives (true,false), count 0 to 1, so an
     * insert at 0; onError then gives (true,true), count stays 1, so a change at 0; onLoaded with
     * hasMore false gives (false,false), count 1 to 0, so a remove.
     */
    private void updateState(boolean loading, boolean error) {
        if (this.loading == loading && this.error == error) {
            return;
        }
        // The old count must be read before the flags change, since getItemCount derives it from
        // them.
        int itemCount = this.getItemCount();
        this.loading = loading;
        this.error = error;
        if (itemCount == this.getItemCount()) {
            this.notifyItemRangeChanged(0, 1);
        } else if (itemCount == 0) {
            this.notifyItemRangeInserted(0, 1);
        } else {
            // Counts are only 0 or 1, so a changed count that did not start at 0 started at 1.
            if (itemCount != 1) {
                throw new IllegalStateException("Should not reach here");
            }
            this.notifyItemRangeRemoved(0, 1);
        }
    }

    public BaseViewHolder<T> createViewHolderByType(ViewGroup parent, int viewType) {
        if (viewType == R.id.view_type_loading) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_loading, parent, false);
            return new LoadingViewHolder<>(view);
        } else if (viewType == R.id.view_type_error) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_retry, parent, false);
            // The listener is copied when the holder is created, so setListener must be called
            // before the retry row is first created for taps to reach it.
            final RetryViewHolder<T> holder = new RetryViewHolder<>(view);
            holder.setListener(this.listener);
            return holder;
        } else {
            throw new RuntimeException("Invalid viewType: " + viewType);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Error wins over loading when both are set, which is the state onError leaves while a
        // page was loading.
        if (this.error) {
            return R.id.view_type_error;
        }
        if (this.loading) {
            return R.id.view_type_loading;
        }
        throw new RuntimeException("Invalid position: " + position);
    }

    @Override
    public int getItemCount() {
        if (this.error) {
            return 1;
        }
        if (this.loading) {
            return 1;
        }
        return 0;
    }

    public void bindViewHolder(BaseViewHolder viewHolder, int position) {
    }

    static class LoadingViewHolder<T extends TypedListItem> extends BaseViewHolder<T> {
        LoadingViewHolder(View item) {
            super(item);
        }
    }

    static class RetryViewHolder<T extends TypedListItem> extends BaseItemViewHolder<T> {
        RetryViewHolder(final View item) {
            super(item);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RetryViewHolder.this.handleIntent(new Intent("retry_loading_next_page"), item, null);
                }
            });
        }
    }
}
