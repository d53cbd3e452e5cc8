/*
 * A paged music lookup contract in which every method returns an Observable of a Page.
 * CompositeDataSource treats a null return as "this source does not serve the request" and asks
 * the next one, and EmptyDataSource returns null for all of them.
 */
package unnamed;

import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.I.Song;
import rx.Observable;

public interface MusicDataSource {
    Observable<Page<Song>> fetchPage(String pageJson, int offset);
    Observable<Page<Song>> fetchSongs(String playlistId, String downloadUrl, int offset);
    Observable<Page<Song>> searchSongs(String id, String name, int page);
    Observable<Page<IPlaylist>> searchPlaylists(String id, String name, int page);
    Observable<Page<TypedListItem>> fetchItems(String id, String name, int page);
    Observable<Page<Song>> getPlaylistSongs(String id, String name, int page);
    Observable<Page<Song>> fetchAlbumSongs(String id, String name, int page);
    Observable<Page<TypedListItem>> fetchChannelItems(String id, String name, int page);
    Observable<Page<TypedListItem>> fetchGenreItems(String id, String name, int page);
    Observable<Page<Song>> fetchTopSongs(String id, String name, int page);
}
