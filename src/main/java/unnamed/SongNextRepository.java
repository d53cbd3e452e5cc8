/*
 * Supplies song pages for a data source. When entryType is 2, fetchPage reads a bundled
 * gzip-compressed JSON list; every other request goes to the SongNextApi endpoints, with a
 * Cache-Control header picked by CacheControls.get(entryType). Every result is wrapped in a Page
 * carrying the caller's datasourceType and a null third argument.
 */
package unnamed;

import com.alpha.stream.R;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.next.SongForNextPlayer;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.GZIPInputStream;
import rx.Observable;
import rx.functions.Func1;
import com.google.gson.reflect.TypeToken;

public class SongNextRepository extends EmptyDataSource {
    /**
     * Retrofit service used for every request except the bundled list.
     */
    private final SongNextApi api;

    public SongNextRepository(SongNextApi songNextApi) {
        this.api = songNextApi;
    }

    @Override
    public Observable<Page<Song>> fetchPage(final String datasourceType, int entryType) {
        if (2 == entryType) {
            // read the bundled gzip-compressed song list
            return Observable.fromCallable(new Callable<Page<Song>>() {
                @Override
                public Page<Song> call() throws Exception {
                    BufferedReader bufferedReader = null;
                    InputStreamReader inputStreamReader = null;
                    GZIPInputStream gzipInputStream = null;
                    InputStream inputStream = null;
                    try {
                        inputStream = StreamApplication.getAppContext().getResources().openRawResource(R.raw.top_songs);
                        gzipInputStream = new GZIPInputStream(inputStream);
                        inputStreamReader = new InputStreamReader(gzipInputStream);
                        bufferedReader = new BufferedReader(inputStreamReader, 1024);
                        // Lines are joined without separators, then the whole text is parsed as a
                        // JSON array of SongForNextPlayer.
                        StringBuffer stringBuffer = new StringBuffer();
                        while (true) {
                            String line = bufferedReader.readLine();
                            if (line == null) {
                                break;
                            }
                            stringBuffer.append(line);
                        }
                        return new Page((List<? extends Song>) JsonParser.fromJson(stringBuffer.toString(), new TypeToken<List<SongForNextPlayer>>() {}.getType()), datasourceType, null);
                    } finally {
                        // Closes from the outermost reader inward; each close is guarded because a
                        // failure while opening leaves the later streams null.
                        if (bufferedReader != null){
                            bufferedReader.close();
                        }
                        if (inputStreamReader != null){
                            inputStreamReader.close();
                        }
                        if (gzipInputStream != null){
                            gzipInputStream.close();
                        }
                        if (inputStream != null){
                            inputStream.close();
                        }
                    }
                }
            });
        }
        // flatMapIterable followed by toList flattens every emitted list into one, so the page
        // holds all songs once the request completes.
        return this.api.getTopSongs(CacheControls.get(entryType)).flatMapIterable(new Func1<List<SongForNextPlayer>, Iterable<SongForNextPlayer>>() {
            @Override
            public Iterable<SongForNextPlayer> call(List<SongForNextPlayer> songForTvSongs) {
                return songForTvSongs;
            }
        }).toList().map(new Func1<List<SongForNextPlayer>, Page<Song>>() {
            @Override
            public Page<Song> call(List<SongForNextPlayer> songForTvSongs) {
                return new Page<>(songForTvSongs, datasourceType, null);
            }
        });
    }

    @Override
    public Observable<Page<Song>> fetchSongs(String id, final String datasourceType, int entryType) {
        // The response list is wrapped as is; id is sent as query parameter "v".
        return this.api.getListenNextSongs(id, CacheControls.get(entryType)).map(new Func1<List<SongForNextPlayer>, Page<Song>>() {
            @Override
            public Page<Song> call(List<SongForNextPlayer> songForTvSongs) {
                return new Page<>(songForTvSongs, datasourceType, null);
            }
        });
    }

    @Override
    public Observable<Page<Song>> searchSongs(String query, final String datasourceType, int entryType) {
        // query is sent as parameter "q"; the page holds whatever list the endpoint returns.
        return this.api.searchSongs(query, CacheControls.get(entryType)).map(new Func1<List<SongForNextPlayer>, Page<Song>>() {
            @Override
            public Page<Song> call(List<SongForNextPlayer> songForTvSongs) {
                return new Page<>(songForTvSongs, datasourceType, null);
            }
        });
    }
}
