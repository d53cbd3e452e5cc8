package unnamed;

import com.alpha.stream.data.import_playlist.been.PlaylistBeen;
import com.alpha.stream.data.import_playlist.been.PlaylistItemBeen;
import com.alpha.stream.data.import_playlist.been.PlaylistLikedBeen;
import com.alpha.stream.data.import_playlist.been.SongBeen;

/**
 * Retrofit calls for playlists, playlist items, videos and channels. The Page variants add a page
 * token to continue a listing, and mine limits results to the signed-in user.
 */
public interface YoutubeListApi {



    @ele(a = "playlistItems")
    emc<PlaylistItemBeen> listPlaylistItems(@els(a = "part") String part, @els(a = "maxResults") int maxResults,
                                                    @els(a = "playlistId") String playlistId);

    @ele(a = "playlistItems")
    emc<PlaylistItemBeen> listPlaylistItemsPage(@els(a = "part") String part, @els(a = "maxResults") int maxResults,
                                                        @els(a = "pageToken") String pageToken,
                                                        @els(a = "playlistId") String playlistId);

    @ele(a = "playlists")
    emc<PlaylistBeen> listPlaylists(@els(a = "part") String part, @els(a = "maxResults") int maxResults,
                                            @els(a = "mine") boolean mine);

    @ele(a = "playlists")
    emc<PlaylistBeen> listPlaylistsPage(@els(a = "part") String part, @els(a = "maxResults") int maxResults,
                                                @els(a = "mine") boolean mine,
                                                @els(a = "pageToken") String token);

    @ele(a = "videos")
    emc<SongBeen> listVideos(@els(a = "part") String part,
                                     @els(a = "id") String video_id);

    @ele(a = "channels")
    emc<PlaylistLikedBeen> listChannels(@els(a = "part") String part,
                                                @els(a = "mine") boolean mine);
}
