/*
 * Keeps songs in a size-bounded LruCache that evicts the least recently used entry. Each song is
 * stored under its album value and read back lazily by the key that MediaUris.parseVideoId
 * extracts from the requested id.
 */
package unnamed;

import android.util.LruCache;

import com.alpha.stream.data.I.Song;

import java.util.concurrent.Callable;

import rx.Observable;

public class LruMemoryCache implements SongSource {
    private final LruCache<String, Song> cache;

    public LruMemoryCache(int size) {
        cache = new LruCache<String, Song>(size);
    }

    @Override
    public void saveSong(Song song) {
        cache.put(song.getAlbum(), song);
    }

    @Override
    public Observable<Song> loadSong(final String id) {
        return Observable.fromCallable(new Callable<Song>() {
            @Override
            public Song call() throws Exception {
                String videoId = MediaUris.parseVideoId(id);
                return cache.get(videoId);
            }
        });
    }


}
