/*
 * Drives a pull-to-refresh RecyclerView list and a view animator that switches between loading,
 * list, empty and error children. Subclasses supply the adapter, loadMore and onRefresh, and the
 * data source reports back through onLoading, onLoaded and onError. Those callbacks clear the
 * pending-load flag, store hasMore and pick the animator child. Each scroll and each successful
 * load calls loadMoreIfNeeded, which asks for the next page when the list is near its end and no
 * request is pending. Intents go to the content view when it implements IntentHandler, and release
 * unbinds the views and drops that delegate.
 */
package com.alpha.stream.ui.float_playback.detail;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alpha.stream.R;
import com.jakewharton.u2020.ui.misc.BetterViewAnimator;

import java.util.List;

import unnamed.IntentHandler;
import unnamed.LoadMoreCallback;
import unnamed.NetworkUtils;
import unnamed.Preferences;
import unnamed.StreamApplication;

/**
 * RecyclerView with pull to refresh , state switch , auto load-more support.
 */
public abstract class BaseListView<T> implements SwipeRefreshLayout.OnRefreshListener, IntentHandler, LoadMoreCallback<T> {

    /**
     * Holds the last hasMore value from onLoaded; it starts true so the first scroll or reload may
     * request a page.
     */
    private boolean hasMore = true;
    @BindView(android.R.id.list)
    protected RecyclerView recyclerView;
    @BindView(R.id.stream_list_view)
    protected SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.stream_view_animator)
    BetterViewAnimator viewAnimator;
    @BindView(R.id.stream_error_msg)
    TextView msg;
    @BindView(R.id.stream_empty_msg)
    TextView empty;
    /**
     * Set just before loadMore and cleared in onLoaded or onError, so a second page request can't
     * start while one is pending.
     */
    private boolean loadingMore;
    /**
     * These two flags remember the layout manager type once shouldLoadMore has matched it, so
     * later calls skip the instanceof test.
     */
    private boolean usesLinearLayout;
    private boolean usesGridLayout;
    /**
     * True while the list child is showing and false once another child is shown; showChild uses
     * it to skip switching to the list again.
     */
    private boolean loadingShown;
    private IntentHandler delegate;
    /**
     * Updated on every scroll and restored when a first page arrives, so a refresh keeps the
     * user's place.
     */
    private int firstVisiblePosition;
    private Unbinder unbinder;

    public BaseListView(View contentView) {
        // Must run first, because the bound fields stay null until ButterKnife.bind fills them.
        init(contentView);
        if (contentView instanceof IntentHandler) {
            this.delegate = (IntentHandler) contentView;
        }

    }

    public void init(View contentView) {
        // Binding has to come before the lines below, which all use bound views; a missing view
        // makes the bind throw.
        unbinder = ButterKnife.bind(this, contentView);
        hasMore = true;
        loadingMore = false;

        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setAdapter(createAdapter());
        recyclerView.setLayoutManager(createLayoutManager(contentView.getContext()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                loadMoreIfNeeded();
                // The cast works because createLayoutManager always returns a LinearLayoutManager.
                firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            }
        });

        empty.setText(R.string.stream_empty_tip);

    }

    protected abstract RecyclerView.Adapter createAdapter();

    /**
     * Get adapter for recyclerview.
     */
    protected RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }


    protected final void loadMoreIfNeeded() {
        if (loadingMore) {
            return;
        }

        // hasMore is checked first, so shouldLoadMore is not evaluated once the source reports no
        // further pages.
        if (hasMore && shouldLoadMore()) {
            // The flag is set before loadMore, so a callback that arrives inside loadMore can
            // clear it again.
            loadingMore = true;
            loadMore();
        }
    }

    /**
     * True when the list is empty or scrolled to within five items of its end.
     */
    private boolean shouldLoadMore() {
        final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm == null) {
            return false;
        }
        final int itemCount = lm.getItemCount();
        // An empty list counts as near its end, so an empty list asks for its first page.
        if (itemCount <= 0) {
            return true;
        }

        int lastItemVisible = -1;
        if (usesLinearLayout || lm instanceof LinearLayoutManager) {
            usesLinearLayout = true;
            lastItemVisible = ((LinearLayoutManager) lm).findFirstCompletelyVisibleItemPosition();
        } else if (usesGridLayout || lm instanceof GridLayoutManager) {
            usesGridLayout = true;
            lastItemVisible = ((GridLayoutManager) lm).findFirstCompletelyVisibleItemPosition();
        } else {
            // Any other layout manager throws here.
            throw new RuntimeException("You may need to override shouldLoadMore() as well");
        }
        // Example: itemCount 30, first fully visible item 20 and 6 children gives 30 <= 31, which
        // is true; with the first item at 10 it gives 30 <= 21, which is false.
        return itemCount <= lastItemVisible + lm.getChildCount() + 5;
    }

    /**
     * "Load More" must be implemented in subclasses.
     */
    protected abstract void loadMore();

    /**
     * Pull to refresh works out of box, subclasses need to implement load data.
     */
    @Override
    public abstract void onRefresh();

    /**
     * Receives a message; ignored by default.
     */
    public void onMessage(String message) {

    }

    /**
     * {@link RecyclerView.LayoutManager} for {@link RecyclerView}.
     */
    private RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Override
    public void onLoading(boolean firstPage) {
        // Only a first-page load swaps to the loading view; later pages leave the list showing.
        if (firstPage) {
            showChild(R.id.stream_loading_view);
        }
    }

    @Override
    public void onLoaded(List<T> dataList, boolean firstPage, boolean hasMore) {
        // The flag is cleared before loadMoreIfNeeded runs below, so loads can chain.
        loadingMore = false;
        this.hasMore = hasMore;

        swipeRefreshLayout.setRefreshing(false);
        // An empty later page takes the else branch and keeps the list; dataList must be non-null.
        if (firstPage && dataList.size() <= 0) {
            showEmptyState();
        } else {
            if (firstPage) {
                recyclerView.scrollToPosition(firstVisiblePosition);
            }
            showChild(R.id.stream_list_view);
            // Keeps asking for pages while the items still don't reach the end threshold, for
            // example a first page shorter than the screen.
            loadMoreIfNeeded();
        }

    }

    private void showEmptyState() {
        showChild(R.id.stream_empty_view);
    }

    @Override
    public void onError(Throwable e, boolean firstPage) {
        // Clearing the flag lets the next scroll or reload try again.
        loadingMore = false;
        swipeRefreshLayout.setRefreshing(false);

        // Messages are chosen in order: no network first, then the wifi-only preference on a
        // non-wifi connection, and otherwise a generic retry message.
        if (!NetworkUtils.isNetworkAvailable(StreamApplication.getAppContext())) {
            msg.setText(StreamApplication.getAppContext().getResources().getText(R.string.stream_network_is_unavailable));
        } else {
            if (NetworkUtils.isNetworkAvailable(StreamApplication.getAppContext()) && Preferences.getBoolean("STREAM_ONLY_WIFI", false)
                    && !NetworkUtils.isWifiConnected(StreamApplication.getAppContext())) {
                msg.setText(StreamApplication.getAppContext().getResources().getText(R.string.stream_not_connect_to_wifi));
            } else {
                msg.setText(StreamApplication.getAppContext().getResources().getText(R.string.stream_load_failed_retry_later));
            }
        }

        // A later-page error only updates the message text and leaves the list visible.
        if (firstPage) {
            showChild(R.id.stream_error_view);
        }
    }

    @OnClick
    public void onRetryClicked(View view) {
        onRefresh();
    }

    /**
     * Switches the animator to the given child; the list child is only switched to
     * again after another child has been shown.
     */
    private void showChild(int viewId) {
        // Any non-list child always switches and resets the flag.
        if (viewId != R.id.stream_list_view) {
            viewAnimator.setDisplayedChildId(viewId);
            loadingShown = false;
            return;
        }

        // Example: two onLoaded calls in a row switch to the list once, and the second call
        // returns here.
        if (loadingShown) {
            return;
        }

        viewAnimator.setDisplayedChildId(viewId);
        loadingShown = true;
    }

    /**
     * handle a delegated intent.
     */
    @Override
    public boolean handleIntent(Intent intent, View view, Object data) {
        if (delegate != null) {
            return delegate.handleIntent(intent, view, data);
        }
        return false;
    }

    /**
     * Clean up self.
     */
    public void release() {
        // After release, handleIntent returns false and the bound views are null, so no callbacks
        // should arrive after this.
        if (delegate != null) {
            delegate = null;
        }
        if (unbinder != null) {
            // Setting unbinder to null makes a second release do nothing instead of calling unbind
            // twice.
            unbinder.unbind();
            unbinder = null;
        }


    }

    /**
     * By default this call checks whether more data should be loaded.
     */
    public void reload() {
        loadMoreIfNeeded();
    }


}
