/*
 * Retrofit declarations for GET calls on the playlistItems, playlists, videos and channels
 * endpoints, each returning an RxJava 1 Observable whose body is converted into a been class.
 * Every argument becomes a URL query parameter named by its @Query value. The Page variants repeat
 * a listing call with an added pageToken, so a caller runs the plain method first and then passes
 * a token to request a later page.
 */
package unnamed;

import com.alpha.stream.data.import_playlist.been.PlaylistBeen;
import com.alpha.stream.data.import_playlist.been.PlaylistItemBeen;
import com.alpha.stream.data.import_playlist.been.PlaylistLikedBeen;
import com.alpha.stream.data.import_playlist.been.SongBeen;
import rx.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface YoutubeListApi {



    @GET(value = "playlistItems")
    Observable<PlaylistItemBeen> listPlaylistItems(@Query(value = "part") String part, @Query(value = "maxResults") int maxResults,
                                                    @Query(value = "playlistId") String playlistId);

    @GET(value = "playlistItems")
    Observable<PlaylistItemBeen> listPlaylistItemsPage(@Query(value = "part") String part, @Query(value = "maxResults") int maxResults,
                                                        @Query(value = "pageToken") String pageToken,
                                                        @Query(value = "playlistId") String playlistId);

    @GET(value = "playlists")
    Observable<PlaylistBeen> listPlaylists(@Query(value = "part") String part, @Query(value = "maxResults") int maxResults,
                                            @Query(value = "mine") boolean mine);

    @GET(value = "playlists")
    Observable<PlaylistBeen> listPlaylistsPage(@Query(value = "part") String part, @Query(value = "maxResults") int maxResults,
                                                @Query(value = "mine") boolean mine,
                                                @Query(value = "pageToken") String token);

    /**
     * video_id is sent as the id parameter.
     */
    @GET(value = "videos")
    Observable<SongBeen> listVideos(@Query(value = "part") String part,
                                     @Query(value = "id") String video_id);

    /**
     * Unlike the playlist listings, this call's body converts to PlaylistLikedBeen.
     */
    @GET(value = "channels")
    Observable<PlaylistLikedBeen> listChannels(@Query(value = "part") String part,
                                                @Query(value = "mine") boolean mine);
}
