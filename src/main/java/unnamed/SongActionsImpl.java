/*
 * Implements SongActions by wrapping one LocalDao call per method in Observable.fromCallable.
 * Nothing touches the database until subscription, and the work runs on whatever scheduler the
 * caller subscribes on. An exception from the DAO reaches the subscriber as onError. A null
 * argument skips the DAO and emits an ItemData built with false; a finished call emits one built
 * with true. Songs are keyed by song.getAlbum(), the value SongConverter stores as the entity id.
 */
package unnamed;

import android.content.Context;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.youtube.YoutubePlaylist;

import java.util.concurrent.Callable;
import rx.Observable;

public class SongActionsImpl implements SongActions {
    /**
     * Set by SongActionsMembersInjector during the constructor's inject call. Every method
     * dereferences it, so it must be injected before any Observable here is subscribed.
     */
    LocalDao localDao;

    /**
     * The Context is used only to locate the component; it is not kept.
     */
    public SongActionsImpl(Context context){
        ((StreamAppComponent)ComponentLocator.getComponent(context)).inject(this);
    }

    @Override
    public Observable<ItemData> addLikedSong(final Song song) {

        return Observable.fromCallable(new Callable<ItemData>() {
            @Override
            public ItemData call() throws Exception {
                if (song != null){
                    // Type 0L marks a liked song: isLikedSong searches with the same type, and
                    // SongConverter maps it back to LocalLikedSong.
                    SongEntity songEntity = SongConverter.toSongEntity(song, 0L);
                    localDao.addSong(songEntity);
                    return new ItemData("action_add_like_song", true,null);
                }else {
                    return new ItemData("action_add_like_song", false,null);
                }
            }
        });
    }

    @Override
    public Observable<ItemData> removeLikedSong(final Song song) {
        return Observable.fromCallable(new Callable<ItemData>() {
            @Override
            public ItemData call() throws Exception {
                if (song != null){
                    // Removes by the album value, which toSongEntity stored as the entity id.
                    localDao.removeSong(song.getAlbum());
                    return new ItemData("action_remove_like_song", true,null);
                }else {
                    return new ItemData("action_remove_like_song", false,null);
                }
            }
        });

    }

    @Override
    public Observable<ItemData> removeSongFromHistory(final Song song) {
        return Observable.fromCallable(new Callable<ItemData>() {
            @Override
            public ItemData call() throws Exception {
                if (song != null){
                    // History entries use the same album key as liked entries.
                    localDao.removeSongFromHistory(song.getAlbum());
                    return new ItemData("action_remove_history_song", true,null);
                }else {
                    return new ItemData("action_remove_history_song", false,null);
                }
            }
        });

    }

    @Override
    public Observable<ItemData> isLikedSong(final Song song) {

        return Observable.fromCallable(new Callable<ItemData>() {
            @Override
            public ItemData call() throws Exception {
                // Built through setters instead of the three-argument constructor so the payload
                // can carry the lookup result.
                ItemData itemData = new ItemData();
                itemData.setLabel("action_is_like_song");
                // Payload is true only when a type-0 row with this key exists; enabled is set to
                // true on both outcomes.
                if (localDao.findSong(song.getAlbum(), 0L) !=null){
                    itemData.setPayload(true);
                }else {
                    itemData.setPayload(false);
                }
                itemData.setEnabled(true);
                return itemData;

            }
        });
    }

    @Override
    public Observable<ItemData> removeHistoryOfPlaylist(final Song song, final PlaylistEntity playlistEntity) {


        return Observable.fromCallable(new Callable<ItemData>() {
            @Override
            public ItemData call() throws Exception {
                if (song != null){
                    // Removes the song from one playlist only, matched by the playlist's id, with
                    // the song's album value as the song key.
                    localDao.removeSongFromPlayList(song.getAlbum(), playlistEntity.getId());
                    return new ItemData("action_remove_history_song", true,null);
                }else {
                    return new ItemData("action_remove_history_song", false,null);
                }
            }
        });
    }

    @Override
    public Observable<ItemData> renamePlaylist(final PlaylistEntity playlistEntry) {

        return Observable.fromCallable(new Callable<ItemData>() {
            @Override
            public ItemData call() throws Exception {
                if (playlistEntry != null){
                    // Writes the passed entity over the stored playlist row, so the new name must
                    // already be set on it.
                    localDao.updatePlaylist(playlistEntry);
                    return new ItemData("action_remove_history_song", true,null);
                }else {
                    return new ItemData("action_remove_history_song", false,null);
                }
            }
        });
    }


    @Override
    public Observable<ItemData> addSongToPlaylist(final SongEntity songEntity, final long serial,final long playAt) {

        return Observable.fromCallable(new Callable<ItemData>() {
            @Override
            public ItemData call() throws Exception {
                if (songEntity != null){
                    // serial and playAt reach the DAO unchanged; this layer does no ordering of
                    // its own.
                    localDao.addSongToPlayList(songEntity, serial,playAt);
                    return new ItemData("action_add_song_to_play_list", true,null);
                }else {
                    return new ItemData("action_add_song_to_play_list", false,null);
                }
            }
        });
    }

    @Override
    public Observable<ItemData> addPlaylist(final PlaylistEntity playlistEntity, final long serial) {

        return Observable.fromCallable(new Callable<ItemData>() {
            @Override
            public ItemData call() throws Exception {
                if (playlistEntity != null){
                    // createPlayList returns the new row id, and -1 is read as failure. A new row
                    // 7 gives payload 7; a failure or a null argument gives payload -1.
                    long id = localDao.createPlayList(playlistEntity, serial);
                    if (id != -1){
                        return new ItemData("action_add_play_list", true,id);
                    }
                }
                return new ItemData("action_add_play_list", false,-1);

            }
        });

    }

    @Override
    public Observable<ItemData> removePlaylist(final PlaylistEntity playlistEntity) {
        return Observable.fromCallable(new Callable<ItemData>() {
            @Override
            public ItemData call() throws Exception {
                if (playlistEntity != null){
                    localDao.deletePlayList(playlistEntity);
                    return new ItemData("action_remove_history_song", true,null);
                }else {
                    return new ItemData("action_remove_history_song", false,null);
                }
            }
        });

    }

    @Override
    public Observable<ItemData> addLikedPlaylist(final PlaylistItem playlistItem) {
        return Observable.fromCallable(new Callable<ItemData>() {
            @Override
            public ItemData call() throws Exception {
                if (playlistItem != null){
                    // Stores an online playlist the user liked; removeLikedPlaylist deletes the
                    // same PlaylistItem, and isLikedPlaylist checks for it.
                    localDao.insertOnlinePlayList(playlistItem);
                    return new ItemData("action_add_like_playlist", true,null);
                }else {
                    return new ItemData("action_add_like_playlist", false,null);
                }
            }
        });
    }

    @Override
    public Observable<ItemData> removeLikedPlaylist(final PlaylistItem playlistItem) {
        return Observable.fromCallable(new Callable<ItemData>() {
            @Override
            public ItemData call() throws Exception {
                if (playlistItem != null){
                    localDao.deleteOnlinePlayList(playlistItem);
                    return new ItemData("action_remove_like_playlist", true,null);
                }else {
                    return new ItemData("action_remove_like_playlist", false,null);
                }
            }
        });
    }

    @Override
    public Observable<ItemData> isLikedPlaylist(final YoutubePlaylist youtubePlaylist) {
        return Observable.fromCallable(new Callable<ItemData>() {
            @Override
            public ItemData call() throws Exception {
                ItemData itemData = new ItemData();
                itemData.setLabel("action_is_like_playlist");
                // Looks up by the playlist's channel id together with the "like_playlist" tag; the
                // payload is true only when a row is found.
                if (localDao.getOnlinePlayList(youtubePlaylist.getChannelId(), "like_playlist") != null) {
                    itemData.setPayload(true);
                } else {
                    itemData.setPayload(false);
                }
                itemData.setEnabled(true);
                return itemData;

            }
        });
    }
}
