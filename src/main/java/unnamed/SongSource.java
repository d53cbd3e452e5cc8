/*
 * Contract for saving a song and loading one for a given video string as an Observable.
 */
package unnamed;

import com.alpha.stream.data.I.Song;
import rx.Observable;

public interface SongSource {
    void saveSong(Song song);
    Observable<Song> loadSong(String currentVideo);
}
