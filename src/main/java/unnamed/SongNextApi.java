package unnamed;

import com.alpha.stream.data.next.SongForNextPlayer;

import java.util.List;

public interface SongNextApi {
    /**
     * Each call passes its Cache-Control header value as an argument, and the callers fill it from
     * CacheControls.
     */
    @ele(a = "top?e=true&gz=true")
    Observable2<List<SongForNextPlayer>> getTopSongs(@elh(a = "Cache-Control") String datasourceType);

    @ele(a = "listen-next?e=true&gz=true")
    Observable2<List<SongForNextPlayer>> getListenNextSongs(@els(a = "v") String id, @elh(a = "Cache-Control") String datasourceType);

    @ele(a = "search?e=true&all=false&gz=true")
    Observable2<List<SongForNextPlayer>> searchSongs(@els(a = "q") String queryStr, @elh(a = "Cache-Control") String datasourceType);
}
