package unnamed;

import com.alpha.stream.data.db.entity.SearchKeyEntity;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.import_playlist.been.Items;

import java.util.List;

/**
 * Local storage access for playlists, songs and search keys.
 */
public interface LocalDao {

    long getSongCount(long libraryPlaylistId);

    /**
     * Returns a long id, and the playlist is filed under parentId.
     */
    long createPlayList(PlaylistEntity playlist, long parentId);

    void insertOnlinePlayList(PlaylistItem playlist);

    /**
     * Swaps the positions of two songs in a playlist; false when either song is not in it.
     */
    boolean swapSongIndex(long playListId, String songFrom, String songTo);

    void updatePlaylist(PlaylistEntity playlist);

    void addSongToPlayList(SongEntity song, long playlistId, long index);

    void addSong(SongEntity song);

    void deletePlayList(PlaylistEntity item);

    void updateSong(SongEntity song);

    void deleteOnlinePlayList(PlaylistItem playlist);

    void removeSong(String id);

    PlaylistItem getOnlinePlayList(String playListId, String channelId);

    void removeSongFromHistory(String id);

    void removeSongFromPlayList(String id, long playlistId);

    SongEntity findSong(String id, long playlistId);

    /**
     * Paged read of songs under parentId; offset and limit select the window.
     */
    List<SongEntity> getSongEntities(long parentId, int offset, int limit);

    List<PlaylistEntity> getPlaylists(int offset, int limit);

    /**
     * Playlists other than the given id, without one user playlist that already holds the song.
     */
    List<PlaylistEntity> loadPlaylists(int offset, int limit, long parentId, String name);

    /**
     * Refreshes the stored thumbnails of the channel's online playlists from the given items.
     */
    void updateOnlinePlayListThumbnails(String playlistId, List<Items> items);

    List<SearchKeyEntity> getSearchKeys(int offset, int limit);

    void insert(SearchKeyEntity searchKeyEntity);

    void deleteSearchKeys(List<SearchKeyEntity> searchKeyEntity);

    void deleteSearchKey(String key);

    void deletePlaybackHistory(List<SongEntity> songs);

    List<PlaylistItem> getChannelPlayLists(String id);

    ChannelEntity getChannel(String id);
}
