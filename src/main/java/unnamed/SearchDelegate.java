package unnamed;

import android.text.TextUtils;

import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.I.Song;

/**
 * Wraps another DataSource2, adding search analytics and error or success logging; calls not
 * listed below are passed through unchanged.
 */
public class SearchDelegate implements DataSource2 {

    private final DataSource2 source;
    private final AnalyticsTracker tracker;

    public SearchDelegate(final DataSource2 source, final AnalyticsTracker tracker) {

        this.source = source;
        this.tracker = tracker;
    }

    @Override
    public Observable2<Page<Song>> getSongs(final String nextToken, final int pageSize) {
        return source.getSongs(nextToken, pageSize);
    }

    @Override
    public Observable2<Page<Song>> getSongs(final String nextToken, final String pageToken, final int pageSize) {
        return source.getSongs(nextToken, pageToken, pageSize);
    }

    @Override
    public Observable2<Page<Song>> searchSongs(final String query, final String pageToken, final int pageSize) {
        // A null page token marks the first page, so a search-start event is sent once per query
        // rather than once per page.
        if (pageToken == null) {

            // Unlike playlist and channel searches, this logs the start even for an empty query.
            tracker.track(new AnalyticsEvent.AnalyticsEventBuilder()
                    .withCategory("search")
                    .withAction("start")
                    .withLabel(query)
                    .withValue(1, 1.0F)
                    .build());
        }

        return source.searchSongs(query, pageToken, pageSize);
    }

    @Override
    public Observable2<Page<IPlaylist>> searchPlaylists(final String query, final String pageToken, final int pageSize) {
        // Only first-page, non-empty queries count as a search start.
        if (pageToken == null && !TextUtils.isEmpty(query)) {
            tracker.track(new AnalyticsEvent.AnalyticsEventBuilder()
                    .withCategory("search")
                    .withAction("start")
                    .withLabel(query)
                    .withValue(1, 1.0F).build());
        }
        // doOnError only logs; the error still reaches subscribers.
        return source.searchPlaylists(query, pageToken, pageSize).doOnError(new ErrorAction() {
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
    public Observable2<Page<ListItem2>> searchChannels(final String query, final String pageToken, final int pageSize) {
        if (pageToken == null && !TextUtils.isEmpty(query)) {
            tracker.track(new AnalyticsEvent.AnalyticsEventBuilder()
                    .withCategory("search")
                    .withAction("start")
                    .withLabel(query)
                    .withValue(1, 1.0F).build());
        }
        return source.searchChannels(query, pageToken, pageSize).doOnError(new ErrorAction() {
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
    public Observable2<Page<Song>> getPlaylistSongs(String playlistId, String nextToken, final int pageSize) {
        // Failures are logged under the search logger here, though this is a playlist fetch, not a
        // search.
        return source.getPlaylistSongs(playlistId, nextToken, pageSize).doOnError(new ErrorAction() {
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
    public Observable2<Page<Song>> getRecommendedSongs(String songId, String nextToken, final int pageSize) {
        // Records one failure or one success per emitted page; doOnNext runs for every page, not
        // once per request.
        return source.getRecommendedSongs(songId, nextToken, pageSize)
                .doOnError(new ErrorAction() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        YoutubeRecommendLogger.logFail(throwable.getMessage());
                    }
                }).doOnNext(new ErrorAction() {
                    @Override
                    public void call(Object o) {
                        onSuccess((Page<Song>) o);
                    }

                    public void onSuccess(Page<Song> songs){
                        YoutubeRecommendLogger.logSuccess();
                    }
                });
    }

    @Override
    public Observable2<Page<ListItem2>> getChannelItems(String channelId, String nextToken, int pageSize) {
        return source.getChannelItems(channelId, nextToken, pageSize);
    }

    @Override
    public Observable2<Page<ListItem2>> getRelatedItems(String channelId, String nextToken, int pageSize) {
        return source.getRelatedItems(channelId, nextToken, pageSize);
    }

    @Override
    public Observable2<Page<Song>> getLikedSongs(String userId, String nextToken, int pageSize) {
        return source.getLikedSongs(userId, nextToken, pageSize);
    }
}
