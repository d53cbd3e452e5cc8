/*
 * Shows the personal liked-music list that LikedMusicPresenter builds, and routes its clicks.
 * handleIntent adds playback source extras to song clicks. Title-more and playlist clicks open a
 * MoreSongView screen with the item's id and title, and all other clicks go to the base class.
 * When one of a set of library-changing actions succeeds, the list reloads from page 1 if the
 * fragment is visible. The nested Adapter maps each item view type to its view holder and
 * registers itself as each holder's listener.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alpha.stream.R;
import com.alpha.stream.data.I.ILocalPlaylist;
import com.alpha.stream.data.genres.Genres;
import com.alpha.stream.data.item.ImportPlayListItem;
import com.alpha.stream.data.item.LikeSongTitleMoreItem;
import com.alpha.stream.data.item.ListItem;
import com.alpha.stream.data.item.LocalLikedSong;
import com.alpha.stream.data.item.LocalPlaylist;
import com.alpha.stream.data.item.TitleMoreItem;
import com.alpha.stream.ui.common.holder.ImportPlaylistViewHolder;
import com.alpha.stream.ui.common.holder.LikedChannelViewHolder;
import com.alpha.stream.ui.common.holder.LocalPlaylistViewHolder;
import com.alpha.stream.ui.common.holder.SongPairViewHolder;
import com.alpha.stream.ui.home.explore.personal.more_song.MoreSongView;

public class LikedMusicFragment extends BaseListFragment implements TracksContract.TracksContractView {

    /**
     * Kept so that onSuccess can reload the page. It is set when the base class asks for a
     * presenter through createPresenter.
     */
    private LikedMusicPresenter likedMusicPresenter;

    @Override
    protected ControlContract.ControlView createPresenter(Bundle savedInstanceState) {
        return createTracksPresenter(savedInstanceState);
    }

    /**
     * Creates a new presenter on each call and stores it in likedMusicPresenter, replacing any
     * earlier one.
     */
    protected TracksContract.TracksContractPresenter createTracksPresenter(Bundle savedInstanceState) {
        likedMusicPresenter = new LikedMusicPresenter(getContext(), this);
        return likedMusicPresenter;
    }

    @Override
    public boolean handleIntent(Intent intent, View view, Object data) {

        if (intent != null) {
            // Song clicks get playback source extras. A LocalLikedSong also has its action
            // renamed, so none of the checks below match it and it goes to the base handler.
            if ("song_clicked".equals(intent.getAction())) {
                intent.putExtra("playback_source", "liked_list");
                intent.putExtra("source", "personal_like");
                if (data != null && data instanceof LocalLikedSong)
                    intent.setAction("local_playlist_clicked");
            }

        }
        if (intent != null) {
            // The action id comes from the title item. LikedMusicPresenter sets 0 on the liked
            // songs title and 1 on the playlists title.
            if ("action_title_more_clicked".equals(intent.getAction())) {
                TitleMoreItem playlist = (TitleMoreItem) data;
                assert playlist != null;
                this.showMoreSongs(playlist.getActionId(),playlist.getTitle());
                return true;
            }
        }
        if (intent != null) {
            // For a local playlist, its creation time is sent as the id.
            if ("playlist_clicked".equals(intent.getAction())) {
                LocalPlaylist playlist = (LocalPlaylist) data;
                assert playlist != null;
                this.showMoreSongs(playlist.getCreateTime(),playlist.getTitle());
                return true;
            }
        }
        // The branches above return true to mark the click as handled here. Every other intent,
        // including a null one, goes to the base class.
        return super.handleIntent(intent, view, data);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onError(ItemData itemData, Throwable error) {
    }

    @Override
    public void onSuccess(ItemData itemData, Object data) {
        // Every listed label leads to the same reload. Unknown labels change nothing.
        switch (itemData.getLabel()) {
            case "action_remove_history_song":
            case "action_remove_like_song":
            case "action_add_like_song":
            case "action_remove_play_list":
            case "action_add_song_to_play_list":
            case "action_rename_play_list":
            case "action_remove_play_list_song":
            case "action_add_play_list":
            case "action_import_Youtube_playlist":
                // Only a fragment visible to the user reloads; a hidden one keeps its current
                // items.
                if (this.getUserVisibleHint()) {
                    likedMusicPresenter.reloadPage(1);
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
    }


    /**
     * Both id and name are passed as strings; the new screen replaces the home screen in its
     * fragment container and can be popped with back.
     */
    private void showMoreSongs(long id,String name) {
        Bundle bundle = new Bundle();
        bundle.putString("PLAY_LIST_ID", String.valueOf(id));
        bundle.putString("PLAY_LIST_NAME",name);
        MoreSongView fragment = new MoreSongView();
        fragment.setArguments(bundle);
        // Needs an attached activity, because getActivity is dereferenced. commit schedules the
        // replacement rather than running it at once.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new CompositeAdapter<>(new LikedMusicFragment.Adapter());
    }

    @Override
    protected boolean showState(int count) {
        // True only for eight or more items; any shorter list gives false.
        return count >= 8;
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.no_liked_music_yet;
    }

    @Override
    protected String getViewName() {
        return "Personal";
    }

    @Override
    protected boolean shouldTrackView() {
        // Both tracking hooks return false for this screen.
        return false;
    }

    @Override
    protected boolean shouldTrackStart() {
        return false;
    }


    /**
     * The constructor is private, so only LikedMusicFragment creates it.
     */
    static class Adapter extends MixedListAdapter {
        private Adapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public BaseViewHolder<TypedListItem> createItemViewHolder(ViewGroup parent, int viewType) {
            BaseItemViewHolder viewHolder = null;
            // Genres items reuse the local playlist layout but bind through
            // LikedChannelViewHolder. ListItem pairs use the songs layout.
            if (viewType == ILocalPlaylist.LIST_ITEM_PLAYLIST) {
                viewHolder = new LocalPlaylistViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_local_playlist, parent, false));
            } else if (viewType ==LikeSongTitleMoreItem.LIST_TITLE_MORE_ITEM){
                viewHolder = new TitleMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_title_more, parent, false));
            }else if (viewType == ImportPlayListItem.LIST_ITEM_IMPORT_PLAYLIST){
                viewHolder = new ImportPlaylistViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_import_playlist, parent, false));
            }else if (viewType == ListItem.LIST_ITEMS){
                viewHolder = new SongPairViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_item_songs, parent, false));

            }else if (viewType == Genres.LIST_GENRES_ITEM){
                viewHolder = new LikedChannelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_local_playlist, parent, false));

            } else {
                // Unknown types are built by the base adapter and returned before the listener
                // step below.
                return super.createItemViewHolder(parent, viewType);
            }
            if (viewHolder != null) {
                // Registers this adapter as the listener of every holder built in the branches
                // above.
                viewHolder.setListener(this);
            }
            return viewHolder;
        }

        @Override
        public boolean handleIntent(Intent intent, View view, Object data) {
            return super.handleIntent(intent, view, data);
        }
    }
}
