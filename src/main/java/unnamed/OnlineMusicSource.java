/*
 * Fetches playlists, search results and song lists over HTTP with OkHttp and wraps each fetch in
 * an Observable. No request is made until something subscribes and the callable runs. SearchPage,
 * PlaylistPage and RelatedPage build each request and parse each body; this class executes the
 * call and closes the response. The playlist-songs and album-songs fetches retry once with a
 * Cache-Control header from CacheControls.get(1) when the first response is not successful.
 */
package unnamed;

import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.I.Song;

import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;

/**
 * OnlineMusicSource - 온라인 음악 소스 구현
 */
public class OnlineMusicSource implements MusicDataSource {

    /**
     * Shared by every fetch. Each execute() blocks the thread that subscribes to the returned
     * Observable.
     */
    private final OkHttpClient client;

    public OnlineMusicSource(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Observable<Page<IPlaylist>> searchPlaylists(final String query, final String source, final int page) {
        // fromCallable defers the blocking call to subscription time and delivers an exception
        // thrown by the request or the parser as onError.
        return Observable.fromCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                return loadResult();
            }

            // Reached only through call(). Declaring it on the anonymous class lets it return the
            // typed page while call() returns Object.
            public Page<IPlaylist> loadResult() throws Exception {
                Request request = SearchPage.buildSearchRequest("search_playlists", query, source, page);

                Response response = null;
                try {
                    response = client.newCall(request).execute();
                    // The body is parsed while the response is still open. The finally block
                    // closes it afterwards, whether parsing returns or throws.
                    return SearchPage.parsePlaylistResults(response.body().charStream(), source);
                } finally {
                    if (response != null) {
                        response.close();
                    }
                }
            }
        });
    }

    @Override
    public Observable<Page<TypedListItem>> fetchItems(final String query, final String source, final int page) {
        return Observable.fromCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                return loadResult();
            }

            public Page<TypedListItem> loadResult() throws Exception {
                // Passes an empty type where searchPlaylists passes search_playlists, and parses
                // the body as mixed list items.
                Request request = SearchPage.buildSearchRequest("", query, source, page);

                Response response = null;
                try {
                    response = client.newCall(request).execute();
                    return SearchPage.parseSearchResults(response.body().charStream(), source);
                } finally {
                    if (response != null) {
                        response.close();
                    }
                }
            }
        });
    }

    @Override
    public Observable<Page<TypedListItem>> fetchGenreItems(String query, String source, int page) {
        return null;
    }

    @Override
    public Observable<Page<TypedListItem>> fetchChannelItems(String query, String source, int page) {
        return null;
    }

    @Override
    public Observable<Page<Song>> getPlaylistSongs(final String playlistUrl, final String source, final int limit) {
        return Observable.fromCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                return loadResult();
            }

            public Page<Song> loadResult() throws Exception {
                // Flow: one plain request, then a single retry with a cache directive if the
                // status is not successful.
                Request request = PlaylistPage.buildPlaylistRequest(playlistUrl, source, limit);

                Response response = null;
                try {
                    response = client.newCall(request).execute();
                    if (response.isSuccessful()) {
                        return PlaylistPage.parsePlaylist(response.body().charStream(), source);
                    }

                    // The first response is closed before reassigning; the last one is closed in
                    // finally.
                    response.close();
                    // header() replaces any existing Cache-Control value on the copied request.
                    // The retry's response is parsed without checking isSuccessful.
                    response = client.newCall(
                            request.newBuilder()
                                    .header("Cache-Control", CacheControls.get(1))
                                    .build()
                    ).execute();
                    return PlaylistPage.parsePlaylist(response.body().charStream(), source);
                } finally {
                    if (response != null) {
                        response.close();
                    }
                }
            }
        });
    }

    @Override
    public Observable<Page<Song>> fetchAlbumSongs(final String relatedId, final String source, final int limit) {
        return Observable.fromCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                return loadResult();
            }

            public Page<Song> loadResult() throws Exception {
                // Same fetch-then-retry flow as getPlaylistSongs, with RelatedPage building the
                // request and parsing the result.
                Request request = RelatedPage.buildRelatedRequest(relatedId, source, limit);

                Response response = null;
                try {
                    response = client.newCall(request).execute();
                    if (response.isSuccessful()) {
                        return RelatedPage.parseRelated(response.body().charStream(), source);
                    }

                    response.close();
                    response = client.newCall(
                            request.newBuilder()
                                    .header("Cache-Control", CacheControls.get(1))
                                    .build()
                    ).execute();
                    return RelatedPage.parseRelated(response.body().charStream(), source);
                } finally {
                    if (response != null) {
                        response.close();
                    }
                }
            }
        });
    }

    @Override
    public Observable<Page<Song>> searchSongs(final String query, final String source, final int page) {
        return Observable.fromCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                return loadResult();
            }

            public Page<Song> loadResult() throws Exception {
                // Builds the same request as fetchItems; only the parser differs, returning songs
                // instead of mixed items.
                Request request = SearchPage.buildSearchRequest("", query, source, page);

                Response response = null;
                try {
                    response = client.newCall(request).execute();
                    return SearchPage.parseSearchSongs(response.body().charStream(), source);
                } finally {
                    if (response != null) {
                        response.close();
                    }
                }
            }
        });
    }

    @Override
    public Observable<Page<Song>> fetchPage(String encodedQuery, int page) {
        return null;
    }

    @Override
    public Observable<Page<Song>> fetchSongs(String encodedQuery, String source, int page) {
        return null;
    }

    @Override
    public Observable<Page<Song>> fetchTopSongs(String encodedQuery, String source, int page) {
        return null;
    }
}
