/*
 * Shows a genre's playlists as a list fragment whose rows are built by the nested
 * GenrePlaylistAdapter, wrapped in a CompositeAdapter. The playback source is read from the
 * fragment arguments in onViewCreated and then handed to every row holder, together with the
 * playlist name. A PlaylistsPresenter supplies the data, and clicks go through a ClickInterceptor
 * that is registered once the activity exists. When removing a liked playlist succeeds while the
 * fragment is visible, the presenter is told to refresh.
 */
package com.alpha.stream.ui.home.explore.genres.playlist;

import com.alpha.stream.R;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.genres.TopTrackPlaylist;
import com.alpha.stream.ui.common.BaseListItemFragment;
import com.alpha.stream.ui.common.holder.PlaylistsViewHolder;

import unnamed.ItemData;
import unnamed.BaseViewHolder;
import unnamed.ClickInterceptor;
import unnamed.CompositeAdapter;
import unnamed.MixedListAdapter;
import unnamed.PlaylistsContract;
import unnamed.PlaylistsPresenter;
import unnamed.SearchContract;

public class PlaylistsView extends BaseListItemFragment implements PlaylistsContract.PlaylistsContractView {
    @BindView(R.id.playlist)
    FloatingActionButton playlist;
    /**
     * Stays "genres_list" unless the arguments carry a "playback_source" entry.
     */
    private String playbackSource = "genres_list";

    @Override
    protected SearchContract.QueryPresenter getType() {
        return createPlaylistPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The arguments bundle must be set when this fragment is created; if getArguments()
        // returned null, containsKey would throw here.
        Bundle args = getArguments();
        if (args.containsKey("playback_source")) {
            playbackSource = args.getString("playback_source");
        }
        // Assigned before super.onViewCreated so the field already holds the argument value for
        // any adapter creation that follows.
        super.onViewCreated(view, savedInstanceState);
        playlist.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered on the list adapter after super.onActivityCreated, so the adapter returned by
        // getListAdapter() is expected to exist by then.
        getListAdapter().addListener(new ClickInterceptor(this));
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The playlist name becomes the holders' channel name, and playbackSource is copied at
        // this point, so changing the field later does not reach an adapter that already exists.
        return new CompositeAdapter<>(new GenrePlaylistAdapter(getPlaylistName(), playbackSource));
    }

    /**
     * Adds genre-playlist rows on top of MixedListAdapter; every holder it builds shares one
     * channel name and one playback source.
     */
    static class GenrePlaylistAdapter extends MixedListAdapter {
        private String extra;
        private String playbackSource;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Delegates so that both creation paths choose the layout the same way.
            return createItemViewHolder(viewGroup, i);
        }

        public GenrePlaylistAdapter(String extra, String playbackSource) {
            this.extra = extra;
            this.playbackSource = playbackSource;
        }

        @Override
        public BaseViewHolder<IPlaylist> createItemViewHolder(ViewGroup parent, int viewType) {
            // Plain playlists and top-track playlists both use list_item_genre_playlist; any other
            // view type falls through to the base adapter.
            if (viewType == IPlaylist.LIST_ITEM_PLAYLIST || viewType == TopTrackPlaylist.LIST_TOP_TRACK_ITEM) {
                View view = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.list_item_genre_playlist, parent, false);
                PlaylistsViewHolder holder = new PlaylistsViewHolder(view);
                holder.setChannelName(extra);
                // The adapter itself acts as the holder's listener, so row events come back
                // through MixedListAdapter.
                holder.setListener(this);
                holder.setPlaybackSource(playbackSource);
                return holder;
            }
            return super.createItemViewHolder(parent, viewType);
        }
    }

    @Override
    public void onSuccess(ItemData actionResult, Object object) {
        // Refreshes only while the fragment is visible; other labels, and errors, are ignored.
        if (actionResult.getLabel().equals("action_remove_like_playlist") && getUserVisibleHint()) {
            ((PlaylistsContract.PlaylistsContractPresenter) presenter).onStateChanged(true, 1);
        }
    }

    @Override
    public void onError(ItemData actionResult, Throwable throwable) {

    }

    protected PlaylistsContract.PlaylistsContractPresenter createPlaylistPresenter() {
        PlaylistsContract.PlaylistsContractPresenter presenter = new PlaylistsPresenter(getHostActivity(), this);
        return presenter;
    }

    @Override
    protected String getViewName() {
        return "GenresPlaylistView";
    }
}
