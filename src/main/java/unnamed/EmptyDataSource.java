/*
 * A MusicDataSource whose methods all return null, which CompositeDataSource reads as "not
 * handled" and skips. A subclass can override only the requests it serves, and the composite moves
 * on to the next source for the rest.
 */
package unnamed;

import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.I.Song;
import rx.Observable;

public class EmptyDataSource implements MusicDataSource {
    /**
     * The protected constructor means instances come from subclasses or from code in this package.
     */
    protected EmptyDataSource() {
    }

    @Override
    public Observable<Page<Song>> fetchPage(String url, int page) {
        // Null here is deliberate and is not an empty Observable. CompositeDataSource checks for
        // null to decide whether to try the next source.
        return null;
    }

    @Override
    public Observable<Page<Song>> fetchSongs(String url, String type, int page) {
        return null;
    }

    @Override
    public Observable<Page<Song>> searchSongs(String url, String id, int page) {
        return null;
    }

    @Override
    public Observable<Page<IPlaylist>> searchPlaylists(String url, String type, int page) {
        return null;
    }

    @Override
    public Observable<Page<TypedListItem>> fetchItems(String url, String type, int page) {
        return null;
    }

    @Override
    public Observable<Page<Song>> getPlaylistSongs(String id, String title, int page) {
        return null;
    }

    @Override
    public Observable<Page<Song>> fetchAlbumSongs(String id, String title, int page) {
        return null;
    }

    @Override
    public Observable<Page<TypedListItem>> fetchChannelItems(String id, String title, int page) {
        return null;
    }

    @Override
    public Observable<Page<TypedListItem>> fetchGenreItems(String id, String title, int page) {
        return null;
    }

    @Override
    public Observable<Page<Song>> fetchTopSongs(String id, String title, int page) {
        return null;
    }
}
