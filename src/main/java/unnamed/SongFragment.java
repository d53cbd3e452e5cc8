/*
 * Lists songs and, on a song click, starts MusicService with the clicked song and the loaded song
 * list. BaseListFragment calls createPresenter for a SongPresenter and createAdapter for a song
 * adapter. onLoaded keeps the items it delivers in songs, and handleIntent later reads that field,
 * so at least one onLoaded call must come before a click.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alpha.stream.R;
import com.alpha.stream.data.item.CommonBottomItem;
import com.alpha.stream.data.item.FakeSongForNextPlayer;
import com.alpha.stream.playback.MediaPlayer.MusicService;
import com.alpha.stream.ui.holder.MediaSongViewHolder;
import com.media.datasource.MediaSong;

import java.util.ArrayList;
import java.util.List;

public class SongFragment extends BaseListFragment implements SongContract.View {

    private SongContract.Presenter presenter;
    /**
     * Holds the very list object passed to onLoaded, not a copy. handleIntent removes items from
     * it in place.
     */
    private List<MediaSong> songs;

    @Override
    protected ControlContract.ControlView createPresenter(Bundle savedInstanceState) {
        return initPresenter(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean handleIntent(Intent intent, View clickedView, Object extra) {
        if (intent != null) {
            if (!TextUtils.isEmpty(intent.getAction()) && intent.getAction().equals("click_song")) {
                Intent playerIntent = new Intent(getHostActivity(), MusicService.class);
                playerIntent.setAction("play_media_songs");

                // extra must be the clicked MediaSong. It is cast here and later sent as the
                // play_song extra.
                MediaSong currentSong = (MediaSong) extra;

                //remove unusable item
                for (int i = 0; i < songs.size(); i++) {
                    // Trace for item types [song, fake, bottom, song]. At i=1 the fake item is
                    // removed and i steps back to 0. The next i=1 then sees the bottom item that
                    // shifted down and removes it as well, leaving two songs. Without i-- the
                    // shifted item would be skipped.
                    TypedListItem item = songs.get(i);
                    if (item.getType() == FakeSongForNextPlayer.LIST_FAKE_ITEM_SONG || item.getType() == CommonBottomItem.LIST_COMMON_BOTTOM_ITEM) {
                        songs.remove(i);
                        i--;
                    }
                }
                // A new ArrayList is built because putParcelableArrayListExtra takes an ArrayList,
                // while songs is only typed as List.
                playerIntent.putParcelableArrayListExtra("play_songs", new ArrayList<MediaSong>(songs));
                playerIntent.putExtra("play_song", (android.os.Parcelable) currentSong);
                getHostActivity().startService(playerIntent);
            }
        }
        // The base handler runs after any click_song handling and for every other intent.
        return super.handleIntent(intent, clickedView, extra);
    }

    protected SongContract.Presenter initPresenter(Bundle savedState) {
        presenter = new SongPresenter(getHostActivity(), this);
        return presenter;
    }

    @Override
    public void onSuccess(ItemData itemData, Object extra) {

    }

    @Override
    public void onError(ItemData itemData, Throwable t) {

    }

    @Override
    protected android.support.v7.widget.RecyclerView.Adapter createAdapter() {
        return new CompositeAdapter<>(new SongAdapter());
    }

    @Override
    protected String getViewName() {
        return "MediaSongView";
    }

    @Override
    protected boolean shouldTrackView() {
        return false;
    }

    @Override
    public void onLoaded(List items, boolean firstPage, boolean hasMore) {
        super.onLoaded(items, firstPage, hasMore);
        // Assigned after super, so songs holds the list from the most recent onLoaded call.
        songs = items;
    }

    static class SongAdapter extends MixedListAdapter {

        private SongAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // Only MediaSong.VIEW_TYPE gets a song holder inflated from list_item_song; other
            // types go to the base adapter.
            if (viewType == MediaSong.VIEW_TYPE) {
                View v = View.inflate(parent.getContext(), R.layout.list_item_song, null);
                MediaSongViewHolder holder = new MediaSongViewHolder(v);
                if (holder != null) {
                    holder.setListener(this);
                }
                return holder;

            }
            return super.createItemViewHolder(parent, viewType);
        }

    }
}
