package unnamed;

import com.alpha.stream.data.import_playlist.been.PlaylistBeen;

/**
 * Retrofit endpoint for looking up playlists by id.
 */
public interface PlaylistApi {
        @ele(a = "playlists")
        emc<PlaylistBeen> getPlaylistById(@els(a = "part") String part, @els(a = "id") String id, @els(a = "key") String key);

}
