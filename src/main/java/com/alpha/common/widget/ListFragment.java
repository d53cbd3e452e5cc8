/*
 * Base fragment for a paged list shown in a RecyclerView, with pull-to-refresh and with loading,
 * empty and error states switched through a view animator. Subclasses supply the adapter and the
 * onRefresh and onLoadMore requests. Their loader reports back through onLoading, onLoaded and
 * onError, which clear the loading flag, record whether more pages exist and pick the state to
 * show. Both scrolling and each finished page call loadMoreIfNeeded. It asks for the next page
 * only when nothing is loading, more pages exist and the visible window is near the end. While
 * attached, the fragment is registered with SkinManager and rebinds the list when a setting
 * changes.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.u2020.ui.misc.BetterViewAnimator;

import java.util.List;

import unnamed.BaseFragment;
import unnamed.LoadMoreCallback;
import unnamed.NetworkUtils;
import unnamed.Preferences;
import com.alpha.stream.R;
import unnamed.SkinManager;
import unnamed.StreamApplication;

public abstract class ListFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, SkinManager.OnSettingChangedListener, LoadMoreCallback<T> {

    /**
     * These fields stay null until onViewCreated binds them through ButterKnife.
     */
    @BindView(R.id.view_animator) BetterViewAnimator viewAnimator;
    @BindView(android.R.id.list) RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.msg) TextView msg;
    @BindView(R.id.empty) TextView empty;

    /**
     * A replacement layout must still contain every bound id and the error view, because the
     * binder requires each of them.
     */
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    protected abstract RecyclerView.Adapter createAdapter();

    /**
     * hasMore is taken from each onLoaded. loading blocks overlapping page requests between
     * onLoadMore and the matching onLoaded or onError.
     */
    private boolean hasMore = true;
    private boolean loading;
    /**
     * These remember which manager type was already seen, so later checks can skip the instanceof
     * test.
     */
    private boolean usingLinearManager, usingGridManager;
    /**
     * Tracks whether the list content is the animator's displayed child, so showState switches to
     * it only once.
     */
    private boolean displayingContent;

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The flags are reset for each new view, because the fragment instance can outlive its
        // view.
        hasMore = true;
        loading = false;
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.loading_color);
        recyclerView.setAdapter(createAdapter());
        recyclerView.setLayoutManager(createLayoutManager(view.getContext()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Posting defers the work until after the scroll callback has returned.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreIfNeeded();
                        // The cast requires createLayoutManager to return a LinearLayoutManager or
                        // a subclass of it, such as GridLayoutManager.
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // The recorded position is restored when a refreshed first page arrives.
                        mFirstItemVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    }
                });
            }
        });
        empty.setText(getEmptyTextResId());
    }

    protected RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    /**
     * The method is final so the loading guard always applies: onLoadMore runs at most once until
     * onLoaded or onError clears the flag.
     */
    protected final void loadMoreIfNeeded() {
        if (loading) return;
        if (hasMore && shouldLoadMore()) {
            loading = true;
            onLoadMore();
        }
    }

    protected boolean shouldLoadMore() {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int totalItem = 1;
        int lastItemVisiblePositionPlusOne;
        // With no layout manager attached yet, nothing is loaded.
        if (layoutManager == null) return false;

        totalItem = layoutManager.getItemCount();
        // An empty list always asks for more.
        if (totalItem <= 0) return true;

        if (usingLinearManager || layoutManager instanceof LinearLayoutManager) {
            usingLinearManager = true;
            lastItemVisiblePositionPlusOne = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        } else if (usingGridManager || layoutManager instanceof GridLayoutManager) {
            usingGridManager = true;
            lastItemVisiblePositionPlusOne = ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        } else {
            // Any other layout manager needs its own shouldLoadMore override; the default throws
            // for it.
            throw new RuntimeException("You may need to override shouldLoadMore() as well");
        }
        // Example: 40 items, first fully visible position 28 and 8 children give 40 <= 28 + 8 + 5
        // = 41, so the next page loads. With position 26, the sum is 39 and it waits.
        return totalItem <= lastItemVisiblePositionPlusOne + layoutManager.getChildCount() + 5;
    }

    @SuppressWarnings("unused")
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @CallSuper
    @Override public void onLoading(boolean firstPage) {
        // Only the first page replaces the list with the loading view; later pages load behind the
        // visible content.
        if (firstPage) {
            showState(R.id.view_animator_loading);
        }
    }

    @CallSuper
    @Override public void onLoaded(List<T> data, boolean firstPage, boolean more) {
        // The flag is cleared before the loadMoreIfNeeded call below, so a page that still leaves
        // the list short chains straight into the next request.
        loading = false;
        hasMore = more;
        swipeRefreshLayout.setRefreshing(false);
        // An empty first page shows the empty view and asks for nothing more.
        if (firstPage && data.size() <= 0) {
            showEmptyState();
            return;
        }
        if (firstPage) {
            // A refreshed first page scrolls back to the position the scroll listener last
            // recorded.
            recyclerView.scrollToPosition(mFirstItemVisiblePosition);
        }
        showState(R.id.swipe_refresh_layout);
        // This fills the screen when a page is too short to scroll, since then no scroll event
        // would ever ask for the next page.
        loadMoreIfNeeded();
    }

    protected void showEmptyState() {
        showState(R.id.view_animator_empty_view);
    }



    /**
     * The message is chosen by cause: no network at all, a network without Wi-Fi while the
     * STREAM_ONLY_WIFI preference is set, or any other failure. The text is always updated, but
     * the error view replaces the list only for the first page.
     */
    @Override public void onError(Throwable e,boolean firstPage) {
        loading = false; // Allow retry afterward.
        swipeRefreshLayout.setRefreshing(false);
        if(!NetworkUtils.isNetworkAvailable(StreamApplication.getAppContext())){
            msg.setText(StreamApplication.getAppContext().getResources().getText(R.string.error_message_network_connect_error));
        }else if(NetworkUtils.isNetworkAvailable(StreamApplication.getAppContext())
                && Preferences.getBoolean("STREAM_ONLY_WIFI", false)
                && !NetworkUtils.isWifiConnected(StreamApplication.getAppContext())){
            msg.setText(StreamApplication.getAppContext().getResources().getText(R.string.error_message_not_wifi));
        }else{
            msg.setText(StreamApplication.getAppContext().getResources().getText(R.string.error_message_get_information_fail));
        }
        if(firstPage){
            showState(R.id.view_animator_error);
        }
    }

    /**
     * Retrying restarts from the first page through the subclass's onRefresh.
     */
    @OnClick(R.id.error) public void onRetryClicked(View view) {
        onRefresh();
    }

    protected abstract void onLoadMore();

    private void showState(@IdRes int state) {
        // Non-content states always switch the animator. The content is switched to only once
        // until another state is shown, so repeated pages do not reset the animator.
        if (state != R.id.swipe_refresh_layout) {
            viewAnimator.setDisplayedChildId(state);
            displayingContent = false;
        } else if (!displayingContent) {
            viewAnimator.setDisplayedChildId(state);
            displayingContent = true;
        }
    }

    /**
     * Updated only by the scroll listener, so it stays 0 until the list has been scrolled.
     */
    private int mFirstItemVisiblePosition;

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Registration is paired with onAttach, so SkinManager holds this listener only while the
        // fragment is attached.
        SkinManager.getInstance().removeListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        SkinManager.getInstance().addListener(this);
    }

    @CallSuper
    @Override public void onSettingChanged(Resources res, String name) {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override public abstract void onRefresh();

    @StringRes
    protected int getEmptyTextResId() {
        return R.string.empty_view_default_message;
    }
}
