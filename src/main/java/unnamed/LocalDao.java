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
    long insertPlaylist(PlaylistEntity playlist, long parentId);

    void insertPlaylistItem(PlaylistItem playlist);

    /**
     * Checks for an entry under parentId that matches both path and title.
     */
    boolean exists(long parentId, String path, String title);

    void updatePlaylist(PlaylistEntity playlist);

    void insertSongToPlaylist(SongEntity song, long playlistId, long parentPlaylistId);

    void insertSong(SongEntity song);

    void insertPlaylistEntity(PlaylistEntity item);

    void updateSong(SongEntity song);

    void deletePlaylistItem(PlaylistItem playlist);

    void deletePlaylist(String id);

    PlaylistItem findPlaylistItem(String id, String name);

    void deleteById(String id);

    void updatePlaylistId(String id, long playlistId);

    SongEntity findSong(String id, long playlistId);

    /**
     * Paged read of songs under parentId; offset and limit select the window.
     */
    List<SongEntity> getSongs(long parentId, int offset, int limit);

    List<PlaylistEntity> getPlaylistsPage(int offset, int limit);

    /**
     * Paged playlist query filtered by both parentId and name.
     */
    List<PlaylistEntity> queryPlaylists(int offset, int limit, long parentId, String name);

    /**
     * Stores the given import items under playlistId.
     */
    void saveImportItems(String playlistId, List<Items> items);

    List<SearchKeyEntity> getSearchKeys(int offset, int limit);

    void insertSearchKey(SearchKeyEntity searchKeyEntity);

    void insertSearchKeys(List<SearchKeyEntity> searchKeyEntity);

    void deleteSearchKey(String key);

    void updateSongs(List<SongEntity> songs);

    List<PlaylistItem> getPlaylistItems(String id);

    ChannelEntity getChannel(String id);
}
