/*
 * Retrofit declarations for three song-list endpoints, each returning a list of SongForNextPlayer
 * as an RxJava Observable. The caller's datasourceType string is sent as the request's
 * Cache-Control header; the other query parameters are fixed in each path.
 */
package unnamed;

import com.alpha.stream.data.next.SongForNextPlayer;

import java.util.List;
import rx.Observable;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface SongNextApi {
    @GET(value = "top?e=true&gz=true")
    Observable<List<SongForNextPlayer>> getTopSongs(@Header(value = "Cache-Control") String datasourceType);

    @GET(value = "listen-next?e=true&gz=true")
    Observable<List<SongForNextPlayer>> getListenNextSongs(@Query(value = "v") String id, @Header(value = "Cache-Control") String datasourceType);

    @GET(value = "search?e=true&all=false&gz=true")
    Observable<List<SongForNextPlayer>> searchSongs(@Query(value = "q") String queryStr, @Header(value = "Cache-Control") String datasourceType);
}
