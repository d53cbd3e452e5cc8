package unnamed;

import com.alpha.stream.data.import_playlist.been.PlaylistBeen;

/**
 * Source of a playlist's data by playlist id.
 */
public interface PlaylistFetcher {
    emc<PlaylistBeen> fetchPlaylist(String playlistId);
}
