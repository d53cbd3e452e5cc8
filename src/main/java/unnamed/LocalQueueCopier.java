package unnamed;

import com.media.datasource.MediaSong;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the local player's playlist into the list that LocalSongStore keeps: a copy, so that the
 * save does not see later changes of the live playlist.
 */
public class LocalQueueCopier {
    /**
     * A null list throws. The elements are shared with the original list, not copied.
     */
    public static List<MediaSong> convert(List<MediaSong> songs) {
        return new ArrayList<>(songs);
    }
}
