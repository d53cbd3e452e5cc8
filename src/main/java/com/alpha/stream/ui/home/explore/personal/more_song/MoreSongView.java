/*
 * Shows a personal song list (liked, history or imported, chosen by the numeric playlist id) whose
 * rows can be reordered by dragging. While a drag is running, moveSong records each step; the next
 * updateSongs call turns the span of the whole drag into steps of one position each and sends
 * every step to the HistoryPresenter on the io scheduler. Intents from the list are tagged with
 * sources taken from the id, and successful removals reload page 1.
 */
package com.alpha.stream.ui.home.explore.personal.more_song;

import com.alpha.stream.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.item.LocalSong;
import com.alpha.stream.ui.common.BaseListItemFragment;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

import unnamed.ItemData;
import rx.functions.Action0;
import unnamed.CompositeAdapter;
import unnamed.DragStartListener;
import rx.functions.Action1;
import unnamed.HistoryContract;
import unnamed.HistoryPresenter;
import android.support.v7.widget.helper.ItemTouchHelper;
import unnamed.ItemTouchCallback;
import rx.Observable;
import unnamed.PlaylistEditor;
import unnamed.ReorderableSongAdapter;
import unnamed.SearchContract;
import unnamed.SongMove;

public class MoreSongView extends BaseListItemFragment implements PlaylistEditor,
        DragStartListener, HistoryContract.View {
    @BindView(R.id.playlist) FloatingActionButton playlist;
    /**
     * Created in onActivityCreated; startDrag relies on it already existing.
     */
    private ItemTouchHelper touchHelper;
    private ReorderableSongAdapter adapter;
    private HistoryPresenter songPresenter;

    /**
     * Moves recorded during the current drag; a new list is made at each drag start and it is
     * cleared once the moves have been sent.
     */
    private List<SongMove> pendingMoves;

    @Override
    protected SearchContract.QueryPresenter getType() {
        return createSongPresenter();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The wrapped adapter is also kept in a field, because the touch callback and the drag
        // code need it directly.
        return new CompositeAdapter<>(adapter = new ReorderableSongAdapter(this, this, getRecyclerView()));
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Id 1 is the history list, which has no play-all button.
        if (getPlaylistIdAsLong() == 1) {
            playlist.setVisibility(View.GONE);
        }
        // Uses the adapter field that createAdapter assigns, so that must have run before this
        // point.
        ItemTouchCallback callback = new ItemTouchCallback(adapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(getRecyclerView());
    }

    protected HistoryContract.Presenter createSongPresenter() {
        songPresenter = new HistoryPresenter(getContext(), this);
        return songPresenter;
    }

    @Override
    public void replaceSongId(String oldId, String newId) {

    }

    @Override
    protected String getViewName() {
        // Names other than the liked-songs string and "History" are all reported as
        // "MoreSong:Local".
        if (!TextUtils.equals(getPlaylistName(), getHostActivity().getResources().getString(R.string.liked_songs)) && !TextUtils.equals(getPlaylistName(), "History")) {
            return "MoreSong:Local";
        }
        return "MoreSong:" + getPlaylistName();
    }

    @Override
    public boolean handleIntent(Intent intent, View view, Object o) {
        intent.putExtra("PLAY_LIST_ID", getPlaylistIdAsLong());
        intent.putExtra("Extra", getPlaylistName());
        intent.putExtra("playback_source", getListSource(getPlaylistIdAsLong()));
        intent.putExtra("source", getPersonalSource(getPlaylistIdAsLong()));
        // History intents (id 1), and song-more clicks from any list, keep their action; every
        // other action is renamed to local_playlist_clicked.
        if (getPlaylistIdAsLong() != 1 && !"action_song_more_clicked".equals(intent.getAction())) {
            intent.setAction("local_playlist_clicked");
        }
        return super.handleIntent(intent, view, o);
    }

    @Override
    public void onError(ItemData actionResult, Throwable throwable) {

    }

    @Override
    public void onSuccess(ItemData actionResult, Object object) {
        switch (actionResult.getLabel()) {
            case "action_remove_like_song":
                // A removed like reloads the list only on the liked list (id 0) and only while the
                // fragment is visible; history and playlist removals always reload.
                if (0L == getPlaylistIdAsLong() && getUserVisibleHint()) {
                    songPresenter.reloadPage(1);
                }
                break;
            case "action_remove_history_song":
                songPresenter.reloadPage(1);
                break;
            case "action_remove_play_list_song":
                songPresenter.reloadPage(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean showState(int state) {
        return state > 5;
    }

    @Override
    public void onDataChanged() {

    }

    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
        // Starts each drag with an empty move list, so moves from an earlier drag are not
        // replayed.
        pendingMoves = new ArrayList<>();
    }

    @OnClick(R.id.playlist)
    public void onPlaylist(View view) {
        Intent intent = new Intent("local_playlist_clicked");
        intent.putExtra("PLAY_LIST_ID", getPlaylistIdAsLong());
        LocalSong song = new LocalSong();
        song.id = "media_id_play_all";
        handleIntent(intent, view, song);
    }

    public long getPlaylistIdAsLong() {
        String playlistId = getPlaylistId();
        // Stays -1 when the id is null or not a number, because the parse exception is swallowed.
        long id = -1L;
        try {
            id = Long.parseLong(playlistId);
        } catch (Exception ignored) {
        }
        return id;
    }

    @Override
    public void updateSongs(final List<Song> songs, int op) {
        if (pendingMoves == null || pendingMoves.size() == 0) {
            return;
        }
        // Only the first recorded from and the last recorded to are used. For the moves (2→3) and
        // (3→4), buildMoves(4, 2) gives (4→3) and (3→2).
        int startPosition = pendingMoves.get(0).getFrom();
        final List<SongMove> moves = buildMoves(
                pendingMoves.get(pendingMoves.size() - 1).getTo(), startPosition);
        if (moves.size() > 0) {
            // Each step runs on an io thread and calls updatePlaylist with the playlist id and the
            // getAlbum() values of the songs at the step's two positions in the songs list.
            Observable
                    .from(moves)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            onMove((SongMove) o);
                        }

                        public void onMove(SongMove move) {
                            if (songPresenter != null) {
                                songPresenter.updatePlaylist(getPlaylistIdAsLong(),
                                        songs.get(move.getFrom()).getAlbum(),
                                        songs.get(move.getTo()).getAlbum());
                            }
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            onError((Throwable) o);
                        }

                        public void onError(Throwable throwable) {
                            throwable.printStackTrace();
                        }

                    }, new Action0() {
                        @Override
                        public void call() {
                            // Runs only when the stream completes; an error stops the stream, so
                            // the moves are not cleared in that case.
                            pendingMoves.clear();
                            moves.clear();
                        }
                    });
        }
    }

    // Splits a move into single-step moves between neighbouring positions.
    private List<SongMove> buildMoves(int from, int to) {
        List<SongMove> moves = new ArrayList<>();
        if (from < to) {

            for (int next; from < to; from = next) {
                next = from + 1;
                moves.add(new SongMove(from, next));
            }
        } else if (from > to) {
            for (int next; from > to; from = next) {
                next = from - 1;
                moves.add(new SongMove(from, next));
            }
        }
        return moves;
    }

    @Override
    public void moveSong(int from, int to) {
        // The list is created lazily, in case a move is reported before startDrag.
        if (pendingMoves == null) {
            pendingMoves = new ArrayList<>();
        }
        pendingMoves.add(new SongMove(from, to));
    }

    private String getListSource(long id) {
        String source = "unknown";
        // The id is cast to int: 0 gives "liked_list", 1 gives "history_list", and the check below
        // turns any value from 2 up into "custom_list". Negative values, such as the -1 from a
        // failed parse, stay "unknown".
        switch ((int) id) {
            case 0:
                source = "liked_list";
                break;
            case 1:
                source = "history_list";
                break;
            default:
                break;
        }
        if ((int) id >= 2) {
            source = "custom_list";
        }
        return source;

    }

    /**
     * Same mapping as getListSource but with personal source names; for example, id 5 gives
     * "personal_import".
     */
    private String getPersonalSource(long id) {
        String source = "unknown";
        switch ((int) id) {
            case 0:
                source = "personal_like";
                break;
            case 1:
                source = "personal_history";
                break;
            default:
                break;
        }
        if ((int) id >= 2) {
            source = "personal_import";
        }
        return source;
    }
}
