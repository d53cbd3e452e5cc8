package unnamed;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.next.SongForNextPlayer;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.GZIPInputStream;

/**
 * Gets songs from SongNextApi. For top songs with entryType 2, it reads a list bundled with the
 * app instead.
 */
public class SongNextRepository extends EmptyDataSource {
    private final SongNextApi api;

    public SongNextRepository(SongNextApi songNextApi) {
        this.api = songNextApi;
    }

    @Override
    public Observable2<Page<Song>> getTopSongs(final String datasourceType, int entryType) {
        // Entry type 2 reads the gzip JSON in R.raw.top_songs and makes no network call.
        if (2 == entryType) {
            // read the bundled gzip-compressed song list
            return Observable2.fromCallable(new Callable<Page<Song>>() {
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
                        StringBuffer stringBuffer = new StringBuffer();
                        while (true) {
                            String line = bufferedReader.readLine();
                            if (line == null) {
                                break;
                            }
                            // Lines are joined without newlines, which is fine for JSON.
                            stringBuffer.append(line);
                        }
                        return new Page((List<? extends Song>) JsonParser.fromJson(stringBuffer.toString(), new JsonTypeToken<List<SongForNextPlayer>>() {}.getType()), datasourceType, null);
                    } finally {
                        // Each layer is closed from the outside in. Closing the reader already
                        // closes the streams inside it, and the extra closes do nothing.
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
        // The flatMapIterable and toList steps together turn the emitted list back into a list.
        return this.api.getTopSongs(CacheControls.get(entryType)).flatMapIterable(new ena<List<SongForNextPlayer>, Iterable<SongForNextPlayer>>() {
            @Override
            public Iterable<SongForNextPlayer> a(List<SongForNextPlayer> songForTvSongs) {
                return songForTvSongs;
            }
        }).toList().map(new ena<List<SongForNextPlayer>, Page<Song>>() {
            @Override
            public Page<Song> a(List<SongForNextPlayer> songForTvSongs) {
                return new Page<>(songForTvSongs, datasourceType, null);
            }
        });
    }

    @Override
    public Observable2<Page<Song>> getListenNextSongs(String id, final String datasourceType, int entryType) {
        return this.api.getListenNextSongs(id, CacheControls.get(entryType)).map(new ena<List<SongForNextPlayer>, Page<Song>>() {
            @Override
            public Page<Song> a(List<SongForNextPlayer> songForTvSongs) {
                return new Page<>(songForTvSongs, datasourceType, null);
            }
        });
    }

    @Override
    public Observable2<Page<Song>> searchSongs(String query, final String datasourceType, int entryType) {
        return this.api.searchSongs(query, CacheControls.get(entryType)).map(new ena<List<SongForNextPlayer>, Page<Song>>() {
            @Override
            public Page<Song> a(List<SongForNextPlayer> songForTvSongs) {
                return new Page<>(songForTvSongs, datasourceType, null);
            }
        });
    }
}
