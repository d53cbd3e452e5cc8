package com.alpha.stream.ui.home.explore.top_charts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alpha.stream.R;
import com.alpha.stream.data.item.LargePictureSong;
import com.alpha.stream.data.item.ListItem;
import com.alpha.stream.ui.common.holder.LargePictureViewHolder;
import com.alpha.stream.ui.common.holder.SongPairViewHolder;

import com.alpha.stream.ui.common.BaseListItemFragment;

import unnamed.AppComponent;
import unnamed.BaseItemViewHolder;
import unnamed.BaseViewHolder;
import unnamed.CompositeAdapter;
import unnamed.ComponentLocator;
import unnamed.ItemData;
import unnamed.MixedListAdapter;
import unnamed.SearchContract;
import unnamed.TopChartContract;
import unnamed.TopChartPresenter;
import unnamed.TopDataCallback;

/**
 * The Top Charts list (a featured song, a grid of six, then the rest), titled by the
 * "PLAY_LIST_NAME" argument. Song clicks carry the "playback_source" argument as their source.
 */
public class TopChartsView extends BaseListItemFragment implements TopChartContract.View {
    /**
     * Set once the charts were shown; the home screen's next back press then skips its rate and
     * drawer prompts, and clears it.
     */
    public static boolean suppressPrompts = false;

    @Override
    protected SearchContract.QueryPresenter getType() {
        // Each call builds a new presenter, whose callback reports both to this view and to the
        // app's analytics tracker.
        return new TopChartPresenter(new TopDataCallback(this,
                ((AppComponent) ComponentLocator.get(getHostActivity().getApplicationContext())).getAnalyticsTracker()));
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new CompositeAdapter<>(new ChartAdapter());
    }

    /** Holders for the featured song and the rows of two that TopChartPresenter builds. */
    static class ChartAdapter extends MixedListAdapter {
        @Override
        public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            BaseItemViewHolder holder;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Only the featured song and the song pair rows get their own holders. Any other view
            // type falls back to MixedListAdapter.
            if (viewType == LargePictureSong.LIST_LARGE_PICTURE_SONG) {
                holder = new LargePictureViewHolder(inflater.inflate(R.layout.viewholder_large_picture, parent, false));
            } else if (viewType == ListItem.LIST_ITEMS) {
                holder = new SongPairViewHolder(inflater.inflate(R.layout.viewholder_item_songs, parent, false));
            } else {
                return super.createItemViewHolder(parent, viewType);
            }
            // The adapter receives the clicks of both custom holders.
            holder.setListener(this);
            return holder;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is set on every view creation, not only the first. Each return to the charts
        // therefore suppresses the next back press's prompts again.
        suppressPrompts = true;
    }

    @Override
    public boolean handleIntent(Intent intent, View view, Object o) {
        if ("song_clicked".equals(intent.getAction())) {
            // Only song clicks are tagged with the source. All intents then go on to the base
            // handling.
            intent.putExtra("source", getPlaybackSource());
        }
        return super.handleIntent(intent, view, o);
    }

    /**
     * "top_charts" when the arguments carry no "playback_source".
     */
    public String getPlaybackSource() {
        Bundle args = getArguments();
        // This uses containsKey, not a null check, so a key present with a null value returns null
        // instead of "top_charts".
        if (args != null && args.containsKey("playback_source")) {
            return args.getString("playback_source");
        }
        return "top_charts";
    }

    @Override
    public void onSuccess(ItemData actionResult, Object object) {
    }

    @Override
    public void onError(ItemData actionResult, Throwable throwable) {
    }

    @Override
    protected String getViewName() {
        return "TopChartsView";
    }
}
