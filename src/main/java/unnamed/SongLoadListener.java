/*
 * Receives a loaded song list for a media id, or one song with a code.
 */
package unnamed;

import com.alpha.stream.data.I.Song;

import java.util.List;

public interface SongLoadListener {

    void onSongsReady(String mediaId, List<Song> list);

    void onSongReady(int responseCode, Song song);

}
