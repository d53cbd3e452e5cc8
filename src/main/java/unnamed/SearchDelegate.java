/*
 * A decorator around another MusicDataSource, sharing the same Tracker for all analytics. When a
 * search asks for its first page (null page token), it sends a "search"/"start" event labelled
 * with the query and carrying custom metric 1 set to 1.0. Playlist search, item fetch and playlist
 * songs attach error logging through SearchErrorLogger. Album songs attach both failure and
 * success logging to another logger. Each decorated method returns the source observable with
 * side-effect hooks only, so values and errors still reach the subscriber unchanged.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.HitBuilders;

import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.I.Song;
import rx.functions.Action1;
import rx.Observable;

/**
 * Wraps another MusicDataSource, adding search analytics and error or success logging; calls not
 * listed below are passed through unchanged.
 */
public class SearchDelegate implements MusicDataSource {

    /**
     * Every call is delegated to this source; the delegate adds no caching or retry.
     */
    private final MusicDataSource source;
    private final Tracker tracker;

    public SearchDelegate(final MusicDataSource source, final Tracker tracker) {

        this.source = source;
        this.tracker = tracker;
    }

    /**
     * Plain pass-through, with no analytics or logging.
     */
    @Override
    public Observable<Page<Song>> fetchPage(final String nextToken, final int pageSize) {
        return source.fetchPage(nextToken, pageSize);
    }

    @Override
    public Observable<Page<Song>> fetchSongs(final String nextToken, final String pageToken, final int pageSize) {
        return source.fetchSongs(nextToken, pageToken, pageSize);
    }

    @Override
    public Observable<Page<Song>> searchSongs(final String query, final String pageToken, final int pageSize) {
        // Unlike the other searches, this sends the event even for an empty query; later pages
        // carry a token and send nothing.
        if (pageToken == null) {

            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("search")
                    .setAction("start")
                    .setLabel(query)
                    .setCustomMetric(1, 1.0F)
                    .build());
        }

        return source.searchSongs(query, pageToken, pageSize);
    }

    @Override
    public Observable<Page<IPlaylist>> searchPlaylists(final String query, final String pageToken, final int pageSize) {
        // Needs both a first page and a non-empty query; an empty query or a follow-up page sends
        // no event.
        if (pageToken == null && !TextUtils.isEmpty(query)) {
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("search")
                    .setAction("start")
                    .setLabel(query)
                    .setCustomMetric(1, 1.0F).build());
        }
        // doOnError only logs the throwable's message; the error still reaches the subscriber.
        return source.searchPlaylists(query, pageToken, pageSize).doOnError(new Action1() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) {
                SearchErrorLogger.logError(throwable.getMessage());
            }
        });
    }

    @Override
    public Observable<Page<TypedListItem>> fetchItems(final String query, final String pageToken, final int pageSize) {
        // Same rule as searchPlaylists: first page and non-empty query.
        if (pageToken == null && !TextUtils.isEmpty(query)) {
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("search")
                    .setAction("start")
                    .setLabel(query)
                    .setCustomMetric(1, 1.0F).build());
        }
        return source.fetchItems(query, pageToken, pageSize).doOnError(new Action1() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) {
                SearchErrorLogger.logError(throwable.getMessage());
            }
        });
    }

    @Override
    public Observable<Page<Song>> getPlaylistSongs(String playlistId, String nextToken, final int pageSize) {
        // No analytics event here; only errors are logged.
        return source.getPlaylistSongs(playlistId, nextToken, pageSize).doOnError(new Action1() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) {
                SearchErrorLogger.logError(throwable.getMessage());
            }
        });
    }

    @Override
    public Observable<Page<Song>> fetchAlbumSongs(String songId, String nextToken, final int pageSize) {
        // Errors are logged as failures, and each emitted page is logged as a success, so a stream
        // with several pages logs several successes.
        return source.fetchAlbumSongs(songId, nextToken, pageSize)
                .doOnError(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        YoutubeRecommendLogger.logFail(throwable.getMessage());
                    }
                }).doOnNext(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The cast holds because the source observable emits Page<Song> values.
                        onSuccess((Page<Song>) o);
                    }

                    public void onSuccess(Page<Song> songs){
                        YoutubeRecommendLogger.logSuccess();
                    }
                });
    }

    /**
     * Channel, genre and top-song fetches pass through with no analytics or logging.
     */
    @Override
    public Observable<Page<TypedListItem>> fetchChannelItems(String channelId, String nextToken, int pageSize) {
        return source.fetchChannelItems(channelId, nextToken, pageSize);
    }

    @Override
    public Observable<Page<TypedListItem>> fetchGenreItems(String channelId, String nextToken, int pageSize) {
        return source.fetchGenreItems(channelId, nextToken, pageSize);
    }

    @Override
    public Observable<Page<Song>> fetchTopSongs(String userId, String nextToken, int pageSize) {
        return source.fetchTopSongs(userId, nextToken, pageSize);
    }
}
