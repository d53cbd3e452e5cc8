package unnamed;

import com.alpha.stream.data.I.Song;

import java.util.List;

/**
 * Keeps a stored playlist in step with edits made in the list.
 */
public interface PlaylistEditor {
    /**
     * Move item
     * @param fromPosition The previous position of the selected item.
     * @param toPosition The new position of the selected item.
     */
    void moveSong(int fromPosition, int toPosition);

    /**
     * Update songs list
     */
    void updateSongs(List<Song> items, int playlistId);

    /**
     * Called with the album values of the two swapped rows.
     */
    void replaceSongId(String fromSongId, String toSongId);
}
