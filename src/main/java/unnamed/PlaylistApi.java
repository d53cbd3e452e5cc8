/*
 * Retrofit GET on the playlists path, relative to the client's base URL, sending part, id and key
 * as query parameters.
 */
package unnamed;

import com.alpha.stream.data.import_playlist.been.PlaylistBeen;
import rx.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PlaylistApi {
        @GET(value = "playlists")
        Observable<PlaylistBeen> getPlaylistById(@Query(value = "part") String part, @Query(value = "id") String id, @Query(value = "key") String key);

}
