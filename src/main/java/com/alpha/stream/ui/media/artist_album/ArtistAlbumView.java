/*
 * Shows one artist's albums in a two-column grid and starts playback when an album is tapped.
 * onViewCreated reads the artist from the "artist" argument, and createPresenter passes it to a
 * new AlbumPresenter only if it has already been read. Taps reach handleIntent, which sends a play
 * request to MusicService for a clicked album and then always hands the same intent to the base
 * class. The nested adapter builds album cells and registers itself as their listener.
 */
package com.alpha.stream.ui.media.artist_album;

import com.alpha.stream.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alpha.stream.playback.MediaPlayer.MusicService;
import com.alpha.stream.ui.common.BaseListItemFragment;
import com.alpha.stream.ui.holder.MediaAlbumViewHolder;
import com.media.datasource.MediaAlbum;

import unnamed.AlbumContract;
import unnamed.AlbumPresenter;
import com.media.datasource.MediaArtist;
import unnamed.TypedListItem;
import unnamed.BaseItemViewHolder;
import unnamed.BaseViewHolder;
import unnamed.CompositeAdapter;
import unnamed.ItemData;
import unnamed.MixedListAdapter;
import unnamed.SearchContract;

public class ArtistAlbumView extends BaseListItemFragment implements AlbumContract.View {

    private MediaArtist artist;

    @BindView(R.id.playlist)
    FloatingActionButton playlist;

    @Override
    protected SearchContract.QueryPresenter getType() {
        // Each call builds a new presenter through createPresenter and stores it in the inherited
        // presenter field.
        return createPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The inherited playlist button is hidden whatever the arguments hold.
        playlist.setVisibility(View.GONE);

        // With no arguments, or no "artist" entry, artist stays null and no presenter is told
        // about an artist.
        Bundle bundle = getArguments();
        if (bundle != null) {
            artist = bundle.getParcelable("artist");
        }
    }

    @Override
    public boolean handleIntent(Intent intent, View view, Object o) {
        if ((intent != null) && !TextUtils.isEmpty(intent.getAction())) {
            String action = intent.getAction();
            // For "click_album" the third argument must be the tapped MediaAlbum; it goes to
            // MusicService as extra "play_album" on a "play_media_album" request.
            if (action.equals("click_album")) {
                Intent playMediaAlbumIntent = new Intent(getHostActivity(), MusicService.class);
                playMediaAlbumIntent.setAction("play_media_album");
                playMediaAlbumIntent.putExtra("play_album", (MediaAlbum) o);
                getHostActivity().startService(playMediaAlbumIntent);
            }
        }
        // This runs for every intent, including a handled album click, so base handling is never
        // skipped.
        return super.handleIntent(intent, view, o);
    }

    @Override
    public void onSuccess(ItemData result, Object message) {

    }

    @Override
    public void onError(ItemData result, Throwable throwable) {

    }

    protected AlbumContract.Presenter createPresenter() {
        presenter = new AlbumPresenter(getHostActivity(), this);
        // artist is set only in onViewCreated, so a presenter built before that is not given the
        // artist.
        if (artist != null) {
            ((AlbumContract.Presenter) presenter).onArtistSelected(artist);
        }
        return (AlbumContract.Presenter) presenter;
    }


    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new CompositeAdapter<>(new ArtistAlbumAdapter());
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        // Two spans per row puts the albums in two columns.
        return new GridLayoutManager(context, 2);
    }

    @Override
    protected boolean showState(int state) {
        return false;
    }

    @Override
    protected String getViewName() {
        return "ArtistAlbumView";
    }

    static class ArtistAlbumAdapter extends MixedListAdapter {
        private ArtistAlbumAdapter() {
        }

        @Override
        public BaseViewHolder<TypedListItem> createItemViewHolder(ViewGroup parent, int viewType) {
            // Album rows get a MediaAlbumViewHolder with this adapter as listener, so their clicks
            // come back through it; any other view type falls back to MixedListAdapter.
            if (viewType == MediaAlbum.VIEW_TYPE) {
                View view = View.inflate(parent.getContext(), R.layout.list_item_media_album, null);
                BaseItemViewHolder itemViewHolder = new MediaAlbumViewHolder(view);
                if (itemViewHolder != null) {
                    itemViewHolder.setListener(this);
                }
                return itemViewHolder;
            }
            return super.createItemViewHolder(parent, viewType);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Routing through createItemViewHolder makes the album case above apply to every
            // holder the RecyclerView requests.
            return createItemViewHolder(parent, viewType);
        }
    }
}
