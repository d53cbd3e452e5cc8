/*
 * Asynchronous operations on liked songs, play history and playlists. Each returns an Observable
 * that emits one ItemData. Its label names the action, and its payload, where set, carries the
 * answer, such as a liked flag or a new playlist id.
 */
package unnamed;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.youtube.YoutubePlaylist;
import rx.Observable;

public interface SongActions {

    Observable<ItemData> renamePlaylist(PlaylistEntity playlist);


    Observable<ItemData> addLikedSong(Song i);

    Observable<ItemData> removeLikedSong(Song i);

    Observable<ItemData> removeSongFromHistory(Song i);

    Observable<ItemData> removeHistoryOfPlaylist(Song i, PlaylistEntity playlist);

    Observable<ItemData> isLikedSong(Song i);

    /**
     * serial and playAt are handed on unchanged to LocalDao.addSongToPlayList.
     */
    Observable<ItemData> addSongToPlaylist(SongEntity songEntity, long serial, long playAt);

    Observable<ItemData> addPlaylist(PlaylistEntity playlistEntity, long serial);


    Observable<ItemData> addLikedPlaylist(PlaylistItem playlistItem);

    Observable<ItemData> removeLikedPlaylist(PlaylistItem playlistItem);

    Observable<ItemData> isLikedPlaylist(YoutubePlaylist youtubePlaylist);

    Observable<ItemData> removePlaylist(PlaylistEntity playlistEntity);
}
