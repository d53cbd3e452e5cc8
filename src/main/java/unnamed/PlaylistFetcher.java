/*
 * Abstraction that turns a playlist id into an Observable of PlaylistBeen.
 */
package unnamed;

import com.alpha.stream.data.import_playlist.been.PlaylistBeen;
import rx.Observable;

public interface PlaylistFetcher {
    Observable<PlaylistBeen> fetchPlaylist(String playlistId);
}
