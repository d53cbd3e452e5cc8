package unnamed;

import com.alpha.stream.data.I.Song;

/**
 * Saves a song and loads one back by its video id.
 */
public interface SongSource {
    void saveSong(Song song);
    Observable2<Song> loadSong(String currentVideo);
}
