package unnamed;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.youtube.YoutubePlaylist;

/**
 * Each call returns a deferred result whose ItemData label names the action and whose enabled flag
 * reports whether the input was usable.
 */
public interface SongActions {

    emc<ItemData> addToHistory(PlaylistEntity playlist);


    emc<ItemData> addLikedSong(Song i);

    emc<ItemData> removeLikedSong(Song i);

    emc<ItemData> removeSongFromHistory(Song i);

    emc<ItemData> removeHistoryOfPlaylist(Song i, PlaylistEntity playlist);

    emc<ItemData> isLikedSong(Song i);

    /**
     * The serial and playAt values are handed unchanged to the local store.
     */
    emc<ItemData> addSongToPlaylist(SongEntity songEntity, long serial, long playAt);

    emc<ItemData> addPlaylist(PlaylistEntity playlistEntity, long serial);


    emc<ItemData> addLikedPlaylist(PlaylistItem playlistItem);

    emc<ItemData> removeLikedPlaylist(PlaylistItem playlistItem);

    emc<ItemData> isLikedPlaylist(YoutubePlaylist youtubePlaylist);

    emc<ItemData> removeFromHistory(PlaylistEntity playlistEntity);
}
