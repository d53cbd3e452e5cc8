package unnamed;

import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.I.Song;

import java.util.Arrays;
import java.util.List;

/**
 * Tries its sources in constructor order and returns the first non-null observable; if every
 * source returns null, the result is an error observable.
 */
public class CompositeDataSource implements DataSource2 {
    private List<DataSource2> dataSources;

    public CompositeDataSource(DataSource2... dataSources) {
        // The fixed-size list is backed by the varargs array, so order stays as given and an empty
        // argument list makes every call fail with "data source not found".
        this.dataSources = Arrays.asList(dataSources);
    }

    @Override
    public Observable2<Page<Song>> fetchPage(String url, int page) {
        for (DataSource2 dataSource : dataSources) {
            // A source that returns null is skipped; a non-null observable is returned even if it
            // later emits an error, with no fallback to later sources.
            Observable2<Page<Song>> observable = dataSource.fetchPage(url, page);
            if (observable != null) {
                return observable;
            }
        }
        // Signals the failure through the stream instead of returning null, so callers always get
        // an observable.
        return Observable2.error(new Exception("data source not found"));
    }

    @Override
    public Observable2<Page<Song>> fetchSongs(String id, String title, int page) {
        for (DataSource2 dataSource : dataSources) {
            Observable2<Page<Song>> observable = dataSource.fetchSongs(id, title, page);
            if (observable != null) {
                return observable;
            }
        }
        return Observable2.error(new Exception("data source not found"));
    }

    @Override
    public Observable2<Page<Song>> searchSongs(String id, String name, int page) {
        for (DataSource2 dataSource : dataSources) {
            Observable2<Page<Song>> observable = dataSource.searchSongs(id, name, page);
            if (observable != null) {
                return observable;
            }
        }
        return Observable2.error(new Exception("data source not found"));
    }

    @Override
    public Observable2<Page<IPlaylist>> fetchPlaylists(String id, String name, int page) {
        for (DataSource2 dataSource : dataSources) {
            Observable2<Page<IPlaylist>> observable = dataSource.fetchPlaylists(id, name, page);
            if (observable != null) {
                return observable;
            }
        }
        return Observable2.error(new Exception("data source not found"));
    }

    @Override
    public Observable2<Page<ListItem2>> fetchItems(String id, String name, int page) {
        for (DataSource2 dataSource : dataSources) {
            Observable2<Page<ListItem2>> observable = dataSource.fetchItems(id, name, page);
            if (observable != null) {
                return observable;
            }
        }
        return Observable2.error(new Exception("data source not found"));
    }

    @Override
    public Observable2<Page<Song>> fetchTracks(String id, String name, int page) {
        for (DataSource2 dataSource : dataSources) {
            Observable2<Page<Song>> observable = dataSource.fetchTracks(id, name, page);
            if (observable != null) {
                return observable;
            }
        }
        return Observable2.error(new Exception("data source not found"));
    }

    @Override
    public Observable2<Page<Song>> fetchAlbumSongs(String id, String name, int page) {
        for (DataSource2 dataSource : dataSources) {
            Observable2<Page<Song>> observable = dataSource.fetchAlbumSongs(id, name, page);
            if (observable != null) {
                return observable;
            }
        }
        return Observable2.error(new Exception("data source not found"));
    }

    @Override
    public Observable2<Page<ListItem2>> fetchChannelItems(String id, String name, int page) {
        for (DataSource2 dataSource : dataSources) {
            Observable2<Page<ListItem2>> observable = dataSource.fetchChannelItems(id, name, page);
            if (observable != null) {
                return observable;
            }

        }
        return Observable2.error(new Exception("data source not found"));
    }

    @Override
    public Observable2<Page<ListItem2>> fetchGenreItems(String id, String name, int page) {
        for (DataSource2 dataSource : dataSources) {
            Observable2<Page<ListItem2>> observable = dataSource.fetchGenreItems(id, name, page);
            if (observable != null) {
                return observable;
            }
        }
        return Observable2.error(new Exception("data source not found"));
    }

    @Override
    public Observable2<Page<Song>> fetchTopSongs(String id, String name, int page) {
        for (DataSource2 dataSource : dataSources) {
            Observable2<Page<Song>> observable = dataSource.fetchTopSongs(id, name, page);
            if (observable != null) {
                return observable;
            }

        }
        return Observable2.error(new Exception("data source not found"));
    }
}
