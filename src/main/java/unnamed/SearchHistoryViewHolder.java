package unnamed;

import android.content.Context;

import com.alpha.stream.data.I.Song;

import java.util.Collections;
import java.util.List;

/**
 * Holds the play queue for the float window's queue list (BannerViewHolder): the songs already
 * played and the ones coming up. The component injects the queue; the list is refreshed whenever
 * the queue reports a new song list.
 */
public class SearchHistoryViewHolder implements SongLoadListener {

    PlaybackQueueManager songRepository;

    private final BannerViewHolder view;

    public SearchHistoryViewHolder(Context context, BannerViewHolder view) {
        this.view = view;
        ((StreamAppComponent) ComponentLocator.getComponent(context.getApplicationContext())).inject(this);
        songRepository.registerObserver(this);
    }

    /**
     * The queue's own list, so a song removed from it is also gone from playback. Empty while the
     * queue's first page is still loading.
     */
    public List<Song> getSongs() {
        List<Song> songs = songRepository.getPlaylist();
        return songs == null ? Collections.<Song>emptyList() : songs;
    }

    /**
     * Puts recommendations for the song behind the given queue index.
     */
    public void loadRecommend(String uri, int index) {
        songRepository.refreshPlaylistAt(uri, index);
    }

    /**
     * Until this is called, the queue keeps this observer registered, and through it the view.
     */
    public void release() {
        songRepository.unregisterObserver(this);
    }

    @Override
    public void onSongsReady(String mediaId, List<Song> list) {
        // mediaId and list are not used; the callback only triggers the refresh.
        view.refresh();
    }

    /**
     * Single-song updates do not refresh the list; only a new song list does.
     */
    @Override
    public void onSongReady(int index, Song song) {
    }
}
