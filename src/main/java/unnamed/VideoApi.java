/*
 * Retrofit interface for a GET on the relative path "videos", sending part, id and key as query
 * parameters.
 */
package unnamed;

import com.alpha.stream.data.import_playlist.been.SongBeen;
import rx.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VideoApi {
    @GET(value = "videos")
    Observable<SongBeen> fetchVideos(@Query(value = "part") String part, @Query(value = "id") String videoId, @Query(value = "key") String key);
}
