package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.ui.float_playback.detail.BaseListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The play-queue list inside the float window's DetailView: it shows the queue's songs, follows the
 * playing one, and removes songs or inserts recommendations on the DetailView's request. Row
 * clicks go to the DetailView.
 */
public class BannerViewHolder extends BaseListView<Song> {

    public Picasso imageLoader;

    private SearchHistoryViewHolder queue;
    private Song playingSong;
    /**
     * Set while the DetailView skips away from a song it removes; the next playing song then does
     * not scroll the list.
     */
    private boolean skipping;

    public BannerViewHolder(View host) {
        super(host);
        ((StreamAppComponent) ComponentLocator.getComponent(host.getContext().getApplicationContext())).inject(this);
        queue = new SearchHistoryViewHolder(host.getContext(), this);
        refresh();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        CompositeAdapter<Song> adapter = new CompositeAdapter<>();
        adapter.addListener(this);
        return adapter;
    }

    /**
     * Shows the queue as it is now, in one page.
     */
    public void refresh() {
        // A copy, so removeSong and recommendations loaded into the queue do not change the shown
        // list until the next refresh.
        List<Song> songs = new ArrayList<>(queue.getSongs());
        ((CompositeAdapter<Song>) getAdapter()).onLoaded(songs, true, false);
        onLoaded(songs, true, false);
    }

    @Override
    protected void loadMore() {
        // The queue is always shown whole, so loading more just shows it again.
        refresh();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    public void onShow() {
        refresh();
        scrollToPlaying();
    }

    public void setPlayingMediaId(String mediaId) {
        String videoId;
        // A mediaId that does not parse leaves videoId null. TextUtils.equals then matches only a
        // song whose getAlbum is also null.
        try {
            videoId = MediaUris.parseVideoId(mediaId);
        } catch (Exception e) {
            videoId = null;
        }
        playingSong = null;
        for (Song song : queue.getSongs()) {
            // Songs are matched on getAlbum against the video id, and the first match wins.
            if (TextUtils.equals(videoId, song.getAlbum())) {
                playingSong = song;
                break;
            }
        }
        // The flag covers one call only: the song played after a removal does not scroll, and
        // later ones do.
        if (skipping) {
            skipping = false;
        } else {
            scrollToPlaying();
        }
    }

    /**
     * The getId() of the playing song, or null when it is not in the queue.
     */
    public String getPlayingSongId() {
        return playingSong == null ? null : playingSong.getId();
    }

    public void setSkipping(boolean skipping) {
        this.skipping = skipping;
    }

    public void removeSong(Song song) {
        // Removes only the first equal song, from the queue only; the list keeps showing it until
        // refresh.
        queue.getSongs().remove(song);
    }

    public void loadRecommend(String uri, int index) {
        queue.loadRecommend(uri, index);
    }

    private void scrollToPlaying() {
        // With no playing song this finds nothing, unless the queue holds a null entry.
        int index = queue.getSongs().indexOf(playingSong);
        if (index >= 0) {
            recyclerView.scrollToPosition(index);
        }
    }

    @Override
    public void release() {
        queue.release();
        super.release();
    }
}
