/*
 * A fragment that lists genres in a three-column grid, with a GenresPresenter supplying the data
 * and the inherited floating playlist button hidden. It supplies the presenter, adapter and layout
 * manager to the base list fragment through overrides. The adapter builds a GenresViewHolder for
 * genre items and leaves every other view type to MixedListAdapter.
 */
package com.alpha.stream.ui.home.explore.genres.common;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alpha.stream.R;
import com.alpha.stream.data.genres.Genres;
import com.alpha.stream.data.genres.IGenres;
import com.alpha.stream.ui.common.BaseListItemFragment;
import com.alpha.stream.ui.common.holder.GenresViewHolder;

import unnamed.ItemData;
import unnamed.BaseItemViewHolder;
import unnamed.BaseViewHolder;
import unnamed.CompositeAdapter;
import unnamed.GenresContract;
import unnamed.GenresPresenter;
import unnamed.SearchContract;
import unnamed.MixedListAdapter;

public class CommonGridView extends BaseListItemFragment implements GenresContract.GenresContractView {

    @BindView(R.id.playlist)
    FloatingActionButton playlist;

    /**
     * Builds a new presenter on each call instead of reusing one.
     */
    @Override
    protected SearchContract.QueryPresenter getType() {
        return createPresenter();
    }

    @Override
    protected String getViewName() {
        return "CommonGridView";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The button comes from the shared layout; this grid hides it each time its view is
        // created.
        playlist.setVisibility(View.GONE);
    }

    protected GenresContract.GenresContractPresenter createPresenter() {
        return new GenresPresenter(getContext(), this);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new CompositeAdapter<>(new CommonGridView.GenresAdapter());
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        // Each row of the grid holds three genre cells.
        return new GridLayoutManager(context, 3);
    }

    @Override
    public void onSuccess(ItemData actionResult, Object data) {

    }

    @Override
    public void onError(ItemData actionResult, Throwable error) {

    }

    static class GenresAdapter extends MixedListAdapter {

        /**
         * Although the constructor is private, the enclosing fragment can still call it, so only
         * CommonGridView creates this adapter.
         */
        private GenresAdapter() {}

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public BaseViewHolder<IGenres> createItemViewHolder(ViewGroup parent, int viewType) {
            // Only the genre view type gets a custom holder, inflated from genres_item. The
            // adapter registers itself as that holder's listener, so item events come back through
            // it. Any other type falls through to MixedListAdapter.
            if (viewType == Genres.LIST_GENRES_ITEM) {
                final View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.genres_item, parent, false);

                final BaseItemViewHolder<IGenres> viewHolder;
                viewHolder = new GenresViewHolder(view);

                if (viewHolder != null) {
                    viewHolder.setListener(this);
                }

                return viewHolder;
            }

            return super.createItemViewHolder(parent, viewType);
        }
    }
}
