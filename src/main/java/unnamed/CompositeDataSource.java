/*
 * Combines several MusicDataSource implementations into one. Every call asks the sources in
 * constructor order and returns the first non-null Observable, so null from a source means that it
 * does not handle the request. When no source answers, the caller gets an Observable that emits an
 * error on subscription instead of a thrown exception. For example, with sources (A, B), if A
 * returns null for fetchTopSongs and B returns an Observable, then B's Observable is used. A
 * source that returns an Observable which later fails is not retried with the next source.
 */
package unnamed;

import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.I.Song;

import java.util.Arrays;
import java.util.List;
import rx.Observable;

public class CompositeDataSource implements MusicDataSource {
    private List<MusicDataSource> dataSources;

    /**
     * Arrays.asList gives a fixed-size list backed by the varargs array. With no sources, every
     * method returns the "data source not found" error, and a null element causes a
     * NullPointerException when a call reaches it.
     */
    public CompositeDataSource(MusicDataSource... dataSources) {
        this.dataSources = Arrays.asList(dataSources);
    }

    @Override
    public Observable<Page<Song>> fetchPage(String url, int page) {
        // The first source in constructor order wins, so list the more specific sources before the
        // general ones.
        for (MusicDataSource dataSource : dataSources) {
            Observable<Page<Song>> observable = dataSource.fetchPage(url, page);
            if (observable != null) {
                return observable;
            }
        }
        // Observable.error defers the failure until subscription, so callers handle it in onError.
        return Observable.error(new Exception("data source not found"));
    }

    @Override
    public Observable<Page<Song>> fetchSongs(String id, String title, int page) {
        for (MusicDataSource dataSource : dataSources) {
            Observable<Page<Song>> observable = dataSource.fetchSongs(id, title, page);
            if (observable != null) {
                return observable;
            }
        }
        return Observable.error(new Exception("data source not found"));
    }

    @Override
    public Observable<Page<Song>> searchSongs(String id, String name, int page) {
        for (MusicDataSource dataSource : dataSources) {
            Observable<Page<Song>> observable = dataSource.searchSongs(id, name, page);
            if (observable != null) {
                return observable;
            }
        }
        return Observable.error(new Exception("data source not found"));
    }

    @Override
    public Observable<Page<IPlaylist>> searchPlaylists(String id, String name, int page) {
        for (MusicDataSource dataSource : dataSources) {
            Observable<Page<IPlaylist>> observable = dataSource.searchPlaylists(id, name, page);
            if (observable != null) {
                return observable;
            }
        }
        return Observable.error(new Exception("data source not found"));
    }

    @Override
    public Observable<Page<TypedListItem>> fetchItems(String id, String name, int page) {
        for (MusicDataSource dataSource : dataSources) {
            Observable<Page<TypedListItem>> observable = dataSource.fetchItems(id, name, page);
            if (observable != null) {
                return observable;
            }
        }
        return Observable.error(new Exception("data source not found"));
    }

    @Override
    public Observable<Page<Song>> getPlaylistSongs(String id, String name, int page) {
        for (MusicDataSource dataSource : dataSources) {
            Observable<Page<Song>> observable = dataSource.getPlaylistSongs(id, name, page);
            if (observable != null) {
                return observable;
            }
        }
        return Observable.error(new Exception("data source not found"));
    }

    @Override
    public Observable<Page<Song>> fetchAlbumSongs(String id, String name, int page) {
        for (MusicDataSource dataSource : dataSources) {
            Observable<Page<Song>> observable = dataSource.fetchAlbumSongs(id, name, page);
            if (observable != null) {
                return observable;
            }
        }
        return Observable.error(new Exception("data source not found"));
    }

    @Override
    public Observable<Page<TypedListItem>> fetchChannelItems(String id, String name, int page) {
        for (MusicDataSource dataSource : dataSources) {
            Observable<Page<TypedListItem>> observable = dataSource.fetchChannelItems(id, name, page);
            if (observable != null) {
                return observable;
            }

        }
        return Observable.error(new Exception("data source not found"));
    }

    @Override
    public Observable<Page<TypedListItem>> fetchGenreItems(String id, String name, int page) {
        for (MusicDataSource dataSource : dataSources) {
            Observable<Page<TypedListItem>> observable = dataSource.fetchGenreItems(id, name, page);
            if (observable != null) {
                return observable;
            }
        }
        return Observable.error(new Exception("data source not found"));
    }

    @Override
    public Observable<Page<Song>> fetchTopSongs(String id, String name, int page) {
        for (MusicDataSource dataSource : dataSources) {
            Observable<Page<Song>> observable = dataSource.fetchTopSongs(id, name, page);
            if (observable != null) {
                return observable;
            }

        }
        return Observable.error(new Exception("data source not found"));
    }
}
