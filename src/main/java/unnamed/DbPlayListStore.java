/*
 * Stores and queries playlists, songs, search keywords and online channel playlists in a
 * greenDAO-backed SQLite database, implementing LocalDao. Songs live in one table and are tied to
 * playlists through a join table that holds a per-playlist order index and two timestamps.
 * Playlist 0 holds liked songs, playlist 1 holds history, and ids above 1 are user playlists that
 * may be deleted. Adding a song stores it first, adds a join row only if one is missing, then
 * refreshes the playlist's order index, thumbnail and edit time. Removing a song deletes its join
 * row, drops songs no longer joined anywhere, and deletes a user playlist that becomes empty.
 */
package unnamed;

import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import com.alpha.stream.data.db.dao.ChannelEntityDao;
import com.alpha.stream.data.db.dao.DaoSession;
import com.alpha.stream.data.db.dao.OnlinePLEntityDao;
import com.alpha.stream.data.db.dao.PlayListEntityDao;
import com.alpha.stream.data.db.dao.SearchKeyEntityDao;
import com.alpha.stream.data.db.dao.SongEntityDao;
import com.alpha.stream.data.db.dao.SongEntityJoinPlayListEntityDao;
import com.alpha.stream.data.db.entity.SearchKeyEntity;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.import_playlist.been.Items;

import java.util.LinkedList;
import java.util.List;
import org.greenrobot.greendao.database.Database;

public class DbPlayListStore implements LocalDao {

    /**
     * One DaoSession is shared by every method; calling clear() on it drops cached entities, so
     * later loads read current rows, including rows changed by the raw SQL statements in this
     * class.
     */
    private DaoSession daoSession;

    public DbPlayListStore(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    @Override
    public List<SongEntity> getSongEntities(long playListId, int offset, int limit) {
        // Passes false for orderByIndex, so songs come back newest saved first; a limit of 0
        // returns the whole playlist.
        return querySongs(playListId, offset, limit, false);
    }

    @Override
    public long getSongCount(long playListId) {
        // The inner join counts only join rows of this playlist, and COUNT(*) always yields one
        // row, so an empty or unknown playlist gives 0 and the moveToNext below always lands on a
        // row.
        String query = "SELECT COUNT(*) COUNT " +
                "FROM " + PlayListEntityDao.TABLENAME + " P " +
                ", " + SongEntityJoinPlayListEntityDao.TABLENAME + " J " +
                "WHERE P." + PlayListEntityDao.Properties.Id.columnName + " = J." + SongEntityJoinPlayListEntityDao.Properties.Pl_id.columnName + " " +
                "AND P." + PlayListEntityDao.Properties.Id.columnName + " = ? ;";

        Cursor cursor = daoSession.getDatabase().rawQuery(query, new String[]{
                String.valueOf(playListId)
        });
        cursor.moveToNext();
        long count = cursor.getLong(0);
        cursor.close();
        return count;
    }

    @Override
    public List<SearchKeyEntity> getSearchKeys(int page, int pageSize) {
        LinkedList<SearchKeyEntity> results = new LinkedList<>();
        // Pages are 1-based: page 1 becomes offset page 0 and any larger page is shifted down by
        // one, so page 3 with pageSize 20 reads rows from offset 40. A negative page is treated as
        // the second page.
        if (page > 0 && page == 1) { // pages are 1-based
            page = 0;
        } else if (page < 0) {
            page = 1;
        } else {
            page--;
        }
        // Newest keywords come first because insert() stamps each key with the current time.
        results.addAll(daoSession.getSearchKeyEntityDao().queryBuilder().offset(page * pageSize)
                .limit(pageSize).orderDesc(SearchKeyEntityDao.Properties.Time).list());
        return results;
    }

    @Override
    public List<PlaylistEntity> getPlaylists(int page, int pageSize) {
        LinkedList<PlaylistEntity> lists = new LinkedList<>();
        // Clearing the session makes the query build fresh PlaylistEntity objects instead of
        // returning cached ones.
        daoSession.clear();
        // Returns every playlist ordered by Pl_index, whatever page and pageSize are passed.
        lists.addAll(daoSession.getPlayListEntityDao().queryBuilder()
                .orderAsc(PlayListEntityDao.Properties.Pl_index).list());
        return lists;
    }

    @Override
    public List<PlaylistEntity> loadPlaylists(int page, int pageSize, long songId, String songKey) {
        daoSession.clear();
        // The query leaves out the playlist whose id equals songId.
        List<PlaylistEntity> lists = daoSession.getPlayListEntityDao().queryBuilder()
                .where(PlayListEntityDao.Properties.Id.notEq(songId))
                .orderAsc(PlayListEntityDao.Properties.Pl_index).list();
        // With a non-empty songKey, at most one user playlist (id above 1) that already contains
        // that song is removed from the result.
        if (lists != null && !TextUtils.isEmpty(songKey)) {
            for (PlaylistEntity playlist : lists) {
                if (playlist.getId() > 1 && hasSongInPlayList(daoSession.getDatabase(), playlist.getId(), songKey)) {
                    lists.remove(playlist);
                    // Stopping right after the removal is required, because continuing a for-each
                    // loop over a list changed by remove() throws ConcurrentModificationException.
                    break;
                }
            }
        }
        return lists;
    }

    @Override
    public SongEntity findSong(String id, long pl_id) {
        // Ids that start with "video" are turned into a plain video id first, so callers may pass
        // either form.
        id = resolveVideoId(id);
        Database db = daoSession.getDatabase();
        // The membership check runs first, so a song that is not in pl_id returns null without
        // running the join.
        if (hasSongInPlayList(db, pl_id, id)) {
            SongEntity ent = null;

            String PL_ID_ALIAS = "PL." + PlayListEntityDao.Properties.Id.columnName;
            String ID_ALIAS = "S." + SongEntityDao.Properties.Id.columnName;
            String SONG_TITLE_ALIAS = "S." + SongEntityDao.Properties.Title.columnName;
            String SONG_TITLE_CHANNEL_TITLE_ALIAS = "S." + SongEntityDao.Properties.ChannelTitle.columnName;
            String SONG_TITLE_THUMBNAILS_URL_ALIAS = "S." + SongEntityDao.Properties.Thumbnails_url.columnName;
            String SONG_DURATION_ALIAS = "S." + SongEntityDao.Properties.Duration.columnName;

            String ALIAS_SP_YT_ID = "SP." + SongEntityJoinPlayListEntityDao.Properties.Yt_id.columnName;
            String ALIAS_SP_PL_ID = "SP." + SongEntityJoinPlayListEntityDao.Properties.Pl_id.columnName;
            String ALIAS_SP_YTINDEX = "SP." + SongEntityJoinPlayListEntityDao.Properties.Yt_index.columnName;

            String ALIAS_SP_SAVE_TIME = "SP." + SongEntityJoinPlayListEntityDao.Properties.Save_time.columnName;
            String ALIAS_SP_LAST_EDIT_TIME = "SP." + SongEntityJoinPlayListEntityDao.Properties.Last_edit_time.columnName;

            // Same column list as querySongs, filtered to one playlist and one song id, so
            // readSongs builds the entity with the join row's index, playlist id and timestamps.
            String query = "SELECT " + ID_ALIAS + " , " + SONG_TITLE_ALIAS + " , " + SONG_TITLE_CHANNEL_TITLE_ALIAS + " , " + SONG_TITLE_THUMBNAILS_URL_ALIAS +
                    " , " + SONG_DURATION_ALIAS + " , " + ALIAS_SP_SAVE_TIME + " , " + ALIAS_SP_LAST_EDIT_TIME + " , " + ALIAS_SP_PL_ID + " , " + ALIAS_SP_YTINDEX +
                    "\n" +
                    "FROM " + PlayListEntityDao.TABLENAME + " AS PL " +
                    "\n" +
                    "LEFT JOIN " + SongEntityJoinPlayListEntityDao.TABLENAME + " AS SP " +
                    "\n" +
                    "ON " + ALIAS_SP_PL_ID + " = " + PL_ID_ALIAS +
                    "\n" +
                    "LEFT JOIN " + SongEntityDao.TABLENAME + " AS S " +
                    "\n" +
                    "ON " + ID_ALIAS + " = " + ALIAS_SP_YT_ID + "\n" +
                    "WHERE " + PL_ID_ALIAS + " = ? AND " + ID_ALIAS + " = ? ;";
            String[] songKey = new String[]{String.valueOf(pl_id), String.valueOf(id)};

            // Only the first row is used; the playlist id and song id together pick a single join
            // row.
            List<SongEntity> list = readSongs(db.rawQuery(query, songKey));
            if (list.size() > 0) {
                ent = list.get(0);
                return ent;
            }
        }
        return null;
    }

    @Override
    public void addSong(SongEntity entity) {
        String id = resolveVideoId(entity.getId());
        Database db = daoSession.getDatabase();
        // The song row is written or overwritten in the library before any link, so the join row
        // never points at a missing song.
        daoSession.getSongEntityDao().insertOrReplace(entity);
        // Playlist 0 is the like playlist; the link and thumbnail update run only when the song is
        // not already liked, so liking twice keeps the first save time and order index.
        if (!hasSongInPlayList(db, 0l, id)) {
            linkSongToPlayList(0l, id);
            // The liked playlist's thumbnail becomes the thumbnail of the song just added.
            updatePlayListThumbnail(db, entity.getThumbnails_url(), 0l);
        }
    }

    @Override
    public void updateSong(SongEntity entity) {
        String id = resolveVideoId(entity.getId());
        Database db = daoSession.getDatabase();
        daoSession.getSongEntityDao().insertOrReplace(entity);
        // The history join record is refreshed before the membership check, so a song already in
        // history gets its stored index updated while its link stays as it is.
        updateSongJoinRecord(entity, 1l);
        if (!hasSongInPlayList(db, 1l, id)) { // do not link to db if the song has already exist
            linkSongToPlayList(1l, id);
            updatePlayListThumbnail(db, entity.getThumbnails_url(), 1l);
        }
    }

    private void updateSongJoinRecord(SongEntity entity, long pl_id) {
        // unique() returns null when no join row matches; it throws if more than one row matches
        // this song and playlist.
        SongRecord ent = daoSession.getSongEntityJoinPlayListEntityDao().queryBuilder()
                .where(SongEntityJoinPlayListEntityDao.Properties.Yt_id.eq(entity.getId())
                        , SongEntityJoinPlayListEntityDao.Properties.Pl_id.eq(pl_id)).unique();
        if (ent != null) {
            ent.setIndex(entity.getIndex());
            ent.setType(entity.getIndex());
            daoSession.getSongEntityJoinPlayListEntityDao().update(ent);
        }
    }

    @Override
    public void insert(SearchKeyEntity searchKey) {
        // insertOrReplace on an existing key overwrites the row with the new time, so a repeated
        // search moves to the front of getSearchKeys.
        searchKey.setTime(System.currentTimeMillis());
        daoSession.getSearchKeyEntityDao().insertOrReplace(searchKey);
    }

    @Override
    public void addSongToPlayList(SongEntity song, long pl_id, long index) {
        String id = resolveVideoId(song.getId());
        Database db = daoSession.getDatabase();
        // The song is stored even when it is already in the playlist, which refreshes its title,
        // thumbnail and other columns.
        daoSession.getSongEntityDao().insertOrReplace(song);
        if (!hasSongInPlayList(db, pl_id, id)) {
            // The caller's index is stored as the playlist's order index, while the join row gets
            // its own index from insertSongJoin.
            insertSongJoin(pl_id, id, index);
            updatePlayListThumbnail(db, song.getThumbnails_url(), pl_id);
        }
    }

    private void updatePlayListThumbnail(Database db, String defaultImage, long pl_id) {
        // The thumbnail and last edit time are written in one transaction; if execSQL throws, the
        // transaction ends without setTransactionSuccessful and the update is rolled back.
        db.beginTransaction();
        try {
            db.execSQL("UPDATE " + PlayListEntityDao.TABLENAME + " SET " +
                    PlayListEntityDao.Properties.Thumbnails_url.columnName + " = ? ," +
                    PlayListEntityDao.Properties.Last_edit_time.columnName + " = ? " +
                    "WHERE " + PlayListEntityDao.Properties.Id.columnName + " = ? ;", new Object[]{defaultImage, System.currentTimeMillis(), pl_id});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    @Override
    public long createPlayList(PlaylistEntity list, long parentId) {
        // When the name is non-empty, the parentId set here is replaced a few lines below.
        list.setParentId(parentId);
        // MAX over all playlists always returns one row, so moveToNext lands on it before the
        // index is read.
        Cursor cursor = daoSession.getDatabase().rawQuery("SELECT MAX(" + PlayListEntityDao.Properties.Pl_index.columnName + ") AS " + PlayListEntityDao.Properties.Pl_index.columnName + " FROM " + PlayListEntityDao.TABLENAME + ";", new String[0]);
        cursor.moveToNext();
        long index = cursor.getLong(cursor.getColumnIndex(PlayListEntityDao.Properties.Pl_index.columnName));
        cursor.close();
        // A playlist with an empty or null name is not inserted and -1 is returned.
        if (!TextUtils.isEmpty(list.getName())) {
            list.setLastPlayed(0l);
            // parentId is set one above the current highest Pl_index; a maximum of 4 gives 5.
            list.setParentId(index + 1l);
            list.setUrl("unknown");
            list.setPosition(System.currentTimeMillis());
            list.setSortOrder(2);
            // insert returns the row id of the new playlist, which the caller gets as the playlist
            // id.
            return daoSession.getPlayListEntityDao().insert(list);
        }
        return -1;
    }

    @Override
    public void removeSong(String id) {
        removeSongFromPlayList(resolveVideoId(id), 0l);
    }

    @Override
    public void removeSongFromHistory(String id) {
        removeSongFromPlayList(resolveVideoId(id), 1l);
    }

    @Override
    public void removeSongFromPlayList(String videoId, long pl_id) {
        Database db = daoSession.getDatabase();
        // The join row is deleted before the orphan check, so a song held only by this playlist is
        // counted as orphaned.
        deleteSongJoin(db, videoId, pl_id);
        // A song is deleted from the song table only when no playlist, including likes and
        // history, still references it.
        if (isSongOrphan(videoId)) {
            daoSession.getSongEntityDao().deleteByKey(videoId); //remove from library
        }
        // After the delete, the largest remaining order index of the playlist is read; an empty
        // playlist gives a NULL maximum, read here as 0.
        long index = getMaxSongIndex(db, pl_id); //maxIndex
        // Only user playlists (id above 1) are deleted when they become empty; likes and history
        // stay even when empty, since deletePlayList would reject them.
        if (index == 0 && pl_id > 1) {
            PlaylistEntity list = new PlaylistEntity();
            list.setId(pl_id);
            deletePlayList(list);
        } else {
            // For a playlist that still has songs, its order index becomes the largest remaining
            // join index and its thumbnail becomes that of the most recently saved song.
            updatePlayListYtOrder(db, pl_id, index);
            updatePlayListThumbnail(db, getLatestThumbnail(db, pl_id), pl_id);
        }
    }

    /**
     * delete playlist
     */
    @Override
    public void deletePlayList(PlaylistEntity list) {
        Database db = daoSession.getDatabase();
        db.beginTransaction();
        try {
            // Ids 0 and 1 are the like and history playlists and can never be deleted through this
            // method.
            if (list.getId() > 1) {
                // Join rows and orphaned songs are deleted before the playlist row itself, all
                // inside the same transaction, so a failure leaves all three untouched.
                deletePlayListRelations(db, list.getId());
                db.execSQL("DELETE FROM " + PlayListEntityDao.TABLENAME + " WHERE " + PlayListEntityDao.Properties.Id.columnName + " = ? ;", new Object[]{list.getId()});
                db.setTransactionSuccessful();
            } else {
                // The exception leaves through the finally block, which ends the transaction
                // without marking it successful, so nothing is written.
                throw new IllegalArgumentException("Do not delete the default playlist (liked, history)");
            }
        } finally {
            db.endTransaction();
        }

    }

    private void deletePlayListRelations(Database db, long pl) {
        // Removes every link of this playlist; the second statement then deletes any song in the
        // whole library that no join row references, not only songs of this playlist.
        db.execSQL("DELETE FROM " + SongEntityJoinPlayListEntityDao.TABLENAME + " WHERE " + SongEntityJoinPlayListEntityDao.Properties.Pl_id.columnName + " = ? ;", new Object[]{pl});
        db.execSQL("DELETE FROM " + SongEntityDao.TABLENAME + " " +
                "WHERE " + SongEntityDao.Properties.Id.columnName + " NOT IN (SELECT "
                + SongEntityJoinPlayListEntityDao.Properties.Yt_id.columnName + " FROM " + SongEntityJoinPlayListEntityDao.TABLENAME
                + ");");
    }

    /**
     * update playlist
     */
    @Override
    public void updatePlaylist(PlaylistEntity playlist) {
        Database db = daoSession.getDatabase();
        db.beginTransaction();
        try {
            // Only the name and last edit time are written; other fields of the passed entity are
            // ignored.
            db.execSQL("UPDATE " + PlayListEntityDao.TABLENAME + " SET "
                    + PlayListEntityDao.Properties.Name.columnName + " = ? ,"
                    + PlayListEntityDao.Properties.Last_edit_time.columnName + " = ? "
                    + "WHERE " + PlayListEntityDao.Properties.Id.columnName + " = ? ;", new Object[]{playlist.getName(), System.currentTimeMillis(), playlist.getId()});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    @Override
    public void deleteSearchKey(String keyWords) {
        daoSession.getSearchKeyEntityDao().deleteByKey(keyWords);
    }

    @Override
    public void deleteSearchKeys(List<SearchKeyEntity> keys) {
        // A null or empty list clears all stored search keywords; otherwise only the given
        // entities are deleted, one at a time.
        if (keys == null || keys.isEmpty()) {
            daoSession.getSearchKeyEntityDao().deleteAll();
            return;
        }
        for (SearchKeyEntity key : keys) {
            daoSession.getSearchKeyEntityDao().delete(key);
        }
    }

    @Override
    public void deletePlaybackHistory(List<SongEntity> songs) {
        Database db = daoSession.getDatabase();
        db.beginTransaction();
        try {
            // Deletes all links of the history playlist (id 1) and every song left without any
            // link, in one transaction; the history playlist row itself stays.
            deletePlayListRelations(db, 1l);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public boolean swapSongIndex(long playListId, String songFrom, String songTo) {
        // getSongIndex returns 0 when the song is not in the playlist, so 0 marks a missing song
        // here.
        long index1 = getSongIndex(playListId, songFrom);
        long index2 = getSongIndex(playListId, songTo);
        // Both songs must be found; for example indexes 100 and 250 are exchanged, so songFrom
        // gets 250 and songTo gets 100.
        if (index1 != 0 && index2 != 0) {
            // Each update runs in its own transaction, so a failure in the second update leaves
            // the first one applied.
            updateSongIndex(playListId, songFrom, index2);
            updateSongIndex(playListId, songTo, index1);
            return true;
        }
        return false;
    }

    @Override
    public List<PlaylistItem> getChannelPlayLists(String channel_id) {
        daoSession.clear();
        // The session is cleared first so the channel and its playlist relation are loaded fresh.
        return daoSession.getChannelEntityDao().load(channel_id).getPlaylists();
    }

    @Override
    public void updateOnlinePlayListThumbnails(String channelId, List<Items> items) {
        daoSession.clear();
        PlaylistItem item;
        OnlinePLEntityDao dao = daoSession.getOnlinePLEntityDao();
        for (Items it :
                items) {
            // Each incoming item is matched by its id against Pl_id and by the given channel id;
            // items without a stored row are skipped.
            item = dao.queryBuilder().where(OnlinePLEntityDao.Properties.Pl_id.eq(it.getId())
                    , OnlinePLEntityDao.Properties.Channel_id.eq(channelId)).build().unique();
            if (item != null) {
                // The medium thumbnail URL, without its first six characters, is stored in the
                // description column.
                item.setDescription(it.getSnippet().getThumbnails().getMedium().getUrl().substring(6));
                dao.update(item);
            }
        }
    }

    @Override
    public ChannelEntity getChannel(String channelId) {
        daoSession.clear();
        return daoSession.getChannelEntityDao().load(channelId);
    }

    @Override
    public void insertOnlinePlayList(PlaylistItem item) {
        daoSession.clear();
        OnlinePLEntityDao dao = daoSession.getOnlinePLEntityDao();
        // An item's name is matched against Pl_id and its url against Channel_id, so an already
        // stored playlist causes an early return and nothing is inserted or updated.
        PlaylistItem playlistItem = getOnlinePlayList(item.getName(), item.getUrl());
        if (playlistItem != null) {
            return;
        }
        dao.insert(item);
        ChannelEntityDao channelDao = daoSession.getChannelEntityDao();
        // After inserting, the channel whose id equals the item's url gets its url set to the
        // item's description, if that channel exists.
        ChannelEntity channel = channelDao.queryBuilder().where(ChannelEntityDao.Properties.Id.eq(item.getUrl())).unique();
        if (channel != null) {
            channel.setUrl(item.getDescription());
            channelDao.update(channel);
        }
    }

    @Override
    public void deleteOnlinePlayList(PlaylistItem item) {
        daoSession.clear();
        OnlinePLEntityDao dao = daoSession.getOnlinePLEntityDao();
        // Uses the same mapping as insertOnlinePlayList: the item's url is the channel id and its
        // name the playlist id; a missing row is ignored.
        PlaylistItem playlistItem = dao.queryBuilder().where(OnlinePLEntityDao.Properties.Channel_id.eq(item.getUrl())
                , OnlinePLEntityDao.Properties.Pl_id.eq(item.getName())).unique();
        if (playlistItem != null) {
            dao.delete(playlistItem);
        }
    }

    @Override
    public PlaylistItem getOnlinePlayList(String playListId, String channelId) {
        daoSession.clear();
        OnlinePLEntityDao dao = daoSession.getOnlinePLEntityDao();
        return dao.queryBuilder().where(OnlinePLEntityDao.Properties.Channel_id.eq(channelId)
                , OnlinePLEntityDao.Properties.Pl_id.eq(playListId)).unique();
    }

    /**
     * @param id :youtube id
     */
    private long getSongIndex(long pl_id, String id) {
        // 0 is returned when the song is not in the playlist, because reading from an empty cursor
        // throws and the exception is caught below.
        long index = 0;
        try {
            Database db = daoSession.getDatabase();
            Cursor cursor = db.rawQuery("SELECT " + SongEntityJoinPlayListEntityDao.Properties.Yt_index.columnName + " FROM " + SongEntityJoinPlayListEntityDao.TABLENAME + " WHERE " +
                    SongEntityJoinPlayListEntityDao.Properties.Pl_id.columnName + "=? AND " + SongEntityJoinPlayListEntityDao.Properties.Yt_id.columnName + "=? ;", new String[]{String.valueOf(pl_id), id});
            // An empty result leaves the cursor before the first row, so getLong throws a
            // RuntimeException and the cursor stays open.
            cursor.moveToNext();
            index = cursor.getLong(cursor.getColumnIndex(SongEntityJoinPlayListEntityDao.Properties.Yt_index.columnName));
            cursor.close();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return index;
    }

    private void updateSongIndex(long pl_id, String id, long ytindex) {
        Database db = daoSession.getDatabase();
        db.beginTransaction();
        try {

            // Sets the order index of one song in one playlist; when no row matches, nothing
            // changes.
            db.execSQL("UPDATE " + SongEntityJoinPlayListEntityDao.TABLENAME + " SET " + SongEntityJoinPlayListEntityDao.Properties.Yt_index.columnName + "= ? " + "WHERE " +
                    SongEntityJoinPlayListEntityDao.Properties.Pl_id.columnName + "= ? " + "AND " + SongEntityJoinPlayListEntityDao.Properties.Yt_id.columnName + "= ? ;", new Object[]{ytindex, pl_id, id});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    /**
     * For playlists 0 and 1 the query reads LIKE_PLAY_LIST and HISTORY_PLAY_LIST; any other
     * playlist is read by joining the playlist, join and song tables.
     */
    private List<SongEntity> querySongs(Long pl_id, int offset, int limit, boolean orderByIndex) {
        Database db = daoSession.getDatabase();
        String ID_ALIAS = "S." + SongEntityDao.Properties.Id.columnName;
        String SONG_TITLE_ALIAS = "S." + SongEntityDao.Properties.Title.columnName;
        String SONG_TITLE_CHANNEL_TITLE_ALIAS = "S." + SongEntityDao.Properties.ChannelTitle.columnName;
        String SONG_TITLE_THUMBNAILS_URL_ALIAS = "S." + SongEntityDao.Properties.Thumbnails_url.columnName;
        String SONG_DURATION_ALIAS = "S." + SongEntityDao.Properties.Duration.columnName;
        String PL_ID_ALIAS = "PL." + PlayListEntityDao.Properties.Id.columnName;

        String ALIAS_SP_YT_ID = "SP." + SongEntityJoinPlayListEntityDao.Properties.Yt_id.columnName;
        String ALIAS_SP_PL_ID = "SP." + SongEntityJoinPlayListEntityDao.Properties.Pl_id.columnName;
        String ALIAS_SP_YTINDEX = "SP." + SongEntityJoinPlayListEntityDao.Properties.Yt_index.columnName;

        String ALIAS_SP_SAVE_TIME = "SP." + SongEntityJoinPlayListEntityDao.Properties.Save_time.columnName;
        String ALIAS_SP_LAST_EDIT_TIME = "SP." + SongEntityJoinPlayListEntityDao.Properties.Last_edit_time.columnName;

        // LEFT JOIN keeps a playlist with no songs as one row whose song id is NULL; the HAVING
        // clause drops that row, because a NULL comparison is never true, and drops empty ids.
        // GROUP BY collapses duplicate rows of one song.
        String query = "SELECT " + ID_ALIAS + " , " + SONG_TITLE_ALIAS + " , " + SONG_TITLE_CHANNEL_TITLE_ALIAS + " , " + SONG_TITLE_THUMBNAILS_URL_ALIAS +
                " , " + SONG_DURATION_ALIAS + " , " + ALIAS_SP_SAVE_TIME + " , " + ALIAS_SP_LAST_EDIT_TIME + " , " + ALIAS_SP_PL_ID + " , " + ALIAS_SP_YTINDEX +
                "\n" +
                "FROM " + PlayListEntityDao.TABLENAME + " AS PL " +
                "\n" +
                "LEFT JOIN " + SongEntityJoinPlayListEntityDao.TABLENAME + " AS SP " +
                "\n" +
                "ON " + ALIAS_SP_PL_ID + " = " + PL_ID_ALIAS +
                "\n" +
                "LEFT JOIN " + SongEntityDao.TABLENAME + " AS S " +
                "\n" +
                "ON " + ID_ALIAS + " = " + ALIAS_SP_YT_ID + "\n" +
                "WHERE " + PL_ID_ALIAS + " = ? " +
                "\nGROUP BY " + ID_ALIAS +
                "\nHAVING " + ID_ALIAS + " <> '' " +
                "\nORDER BY " + ((orderByIndex) ? ALIAS_SP_YTINDEX + " ASC " : ALIAS_SP_SAVE_TIME + " DESC ");

        // The bind order matches the placeholders: playlist id, then offset and count for "LIMIT
        // ?,?". Playlist 5 with offset 20 and limit 10 returns rows 21 to 30.
        String [] songKey = new String[]{String.valueOf(pl_id), String.valueOf(offset), String.valueOf(limit)};

        String limitQuery = " LIMIT ?,?;";
        // With limit 0 the statement ends without LIMIT, so only the playlist id is bound.
        if (limit == 0) { // limit 0 reads the full list
            limitQuery = ";";
            songKey = new String[]{String.valueOf(pl_id)};
        }

        // Column names here are unqualified because the like and history queries select from a
        // single source without aliases.
        String orderBy = (orderByIndex) ? SongEntityJoinPlayListEntityDao.Properties.Yt_index.columnName + " ASC " : SongEntityJoinPlayListEntityDao.Properties.Save_time.columnName + " DESC ";
        // Playlist 0 and playlist 1 replace the join query entirely and bind no playlist id, only
        // offset and limit, or nothing when the full list is read.
        if (pl_id == 0l) { // like playlist
            query = "SELECT * FROM LIKE_PLAY_LIST ORDER BY " + orderBy;
            if (!TextUtils.equals(limitQuery, ";"))
                songKey = new String[]{String.valueOf(offset), String.valueOf(limit)};
            else songKey = null;
        } else if (pl_id == 1l) { //history playlist
            query = "SELECT * FROM HISTORY_PLAY_LIST ORDER BY " + orderBy;
            if (!TextUtils.equals(limitQuery, ";"))
                songKey = new String[]{String.valueOf(offset), String.valueOf(limit)};
            else songKey = null;
        }
        // The LIMIT clause, or a bare ";", is added last so it follows whichever ORDER BY was
        // chosen above.
        query += limitQuery;
        return readSongs(db.rawQuery(query, songKey));
    }

    private List<SongEntity> readSongs(Cursor cursor) {
        List<SongEntity> listSong = new LinkedList<>();
        // A null or already closed cursor yields an empty list; otherwise the cursor is closed
        // here after reading, so callers must not close it themselves.
        if (cursor != null && !cursor.isClosed()) {
            SongEntity entity;
            String videoId, name, authorName, thumbnailsUrl;
            Long saveTime, pl_id, index, duration, save_time, last_edit_time;
            // Columns are found by name, so every query passed in must return columns named like
            // the song and join table columns, whether from the join or from the like and history
            // sources.
            while (cursor.moveToNext() && cursor.getCount() > 0) {
                videoId = cursor.getString(cursor.getColumnIndex(SongEntityDao.Properties.Id.columnName));
                if (TextUtils.isEmpty(videoId)) continue; // skip rows without a song
                name = cursor.getString(cursor.getColumnIndex(SongEntityDao.Properties.Title.columnName));
                authorName = cursor.getString(cursor.getColumnIndex(SongEntityDao.Properties.ChannelTitle.columnName));
                thumbnailsUrl = cursor.getString(cursor.getColumnIndex(SongEntityDao.Properties.Thumbnails_url.columnName));

                saveTime = cursor.getLong(cursor.getColumnIndex(SongEntityDao.Properties.SaveTime.columnName));
                duration = cursor.getLong(cursor.getColumnIndex(SongEntityDao.Properties.Duration.columnName));
                // A NULL playlist id, index or time column is read as 0 by getLong.
                pl_id = cursor.getLong(cursor.getColumnIndex(SongEntityJoinPlayListEntityDao.Properties.Pl_id.columnName));
                index = cursor.getLong(cursor.getColumnIndex(SongEntityJoinPlayListEntityDao.Properties.Yt_index.columnName));
                save_time = cursor.getLong(cursor.getColumnIndex(SongEntityJoinPlayListEntityDao.Properties.Save_time.columnName));
                last_edit_time = cursor.getLong(cursor.getColumnIndex(SongEntityJoinPlayListEntityDao.Properties.Last_edit_time.columnName));
                entity = new SongEntity(videoId, name, authorName, thumbnailsUrl, saveTime, duration);
                entity.setPl_id(pl_id);
                entity.setIndex(index);
                entity.setLast_edit_time(last_edit_time);
                entity.setSaveTime(save_time);

                if (pl_id != 2) {
                    entity.setSongType(pl_id);
                } else {
                    entity.setSongType(2L);
                }
                listSong.add(entity);
            }
            cursor.close();
        }
        return listSong;
    }

    private void linkSongToPlayList(Long pl_id, String id) {
        // -1 tells insertSongJoin to use the new join row's own index as the playlist's order
        // index.
        insertSongJoin(pl_id, id, -1);
    }

    private void insertSongJoin(Long pl_id, String id, long index) {
        Database db = daoSession.getDatabase();
        // The current maximum order index of this playlist decides where the new song goes; an
        // empty playlist gives 0.
        long maxIndex = getMaxSongIndex(db, pl_id);
        long time = System.currentTimeMillis();
        // the new song's index must stay above the current maximum
        long ytIndex = time;
        // Normally the index is the current time in milliseconds; if swaps or earlier inserts left
        // a larger maximum, the new song goes 100 above it, e.g. a maximum of T+500 gives T+600.
        if (time < maxIndex) {
            ytIndex = maxIndex + 100;
        }
        // REPLACE INTO overwrites any existing row that conflicts on a unique key, so it never
        // fails on a duplicate link; save and edit times both start at the same moment.
        db.execSQL("REPLACE INTO " + SongEntityJoinPlayListEntityDao.TABLENAME + " ("
                + SongEntityJoinPlayListEntityDao.Properties.Pl_id.columnName + ","
                + SongEntityJoinPlayListEntityDao.Properties.Yt_id.columnName + ","
                + SongEntityJoinPlayListEntityDao.Properties.Save_time.columnName + ","
                + SongEntityJoinPlayListEntityDao.Properties.Last_edit_time.columnName + ","
                + SongEntityJoinPlayListEntityDao.Properties.Yt_index.columnName + ") "
                + " VALUES(?,?,?,?,?);", new Object[]{pl_id, String.valueOf(id), time, time, ytIndex});
        if (index == -1) {
            index = ytIndex;
        }
        // The playlist row records this index and a new last edit time.
        updatePlayListYtOrder(db, pl_id, index);
    }

    private long getMaxSongIndex(Database db, Long pl_id) {
        // MAX over the join rows of one playlist; an empty playlist returns a single NULL row,
        // which reads as 0.
        Cursor cursor = db.rawQuery("SELECT MAX(" + SongEntityJoinPlayListEntityDao.Properties.Yt_index.columnName + ") AS " + SongEntityJoinPlayListEntityDao.Properties.Yt_index.columnName +
                " FROM " + SongEntityJoinPlayListEntityDao.TABLENAME + " WHERE " +
                SongEntityJoinPlayListEntityDao.Properties.Pl_id.columnName + " = ? ;", new String[]{String.valueOf(pl_id)});
        long value = 0;
        // The aggregate always produces one row, so this check passes for empty playlists too and
        // the value comes out as 0.
        if (cursor.getCount() > 0) {
            cursor.moveToNext();
            value = cursor.getLong(cursor.getColumnIndex(SongEntityJoinPlayListEntityDao.Properties.Yt_index.columnName));
        }
        cursor.close();
        return value;
    }

    /**
     * Returns false when the update throws; the transaction is then ended without being marked
     * successful, so the change is rolled back.
     */
    private boolean updatePlayListYtOrder(Database db, long pl_id, long index) {
        db.beginTransaction();
        try{
            db.execSQL("UPDATE " + PlayListEntityDao.TABLENAME + " SET "
                    + PlayListEntityDao.Properties.Yt_order_index.columnName + " = ? ,"
                    + PlayListEntityDao.Properties.Last_edit_time.columnName + " = ?  WHERE "
                    + PlayListEntityDao.Properties.Id.columnName + " = ?;"
                    , new Object[]{index, System.currentTimeMillis(), pl_id});
            db.setTransactionSuccessful();
        } catch (Throwable e) {
            return false;
        }finally {
            db.endTransaction();
        }
        return true;
    }

    /**
     * Deletes the one link of a song to a playlist; it returns true even when no row matched, and
     * false only when the statement throws.
     */
    private boolean deleteSongJoin(Database db, String id, Long pl_id) {
        db.beginTransaction();
        try {
            db.execSQL("DELETE FROM " + SongEntityJoinPlayListEntityDao.TABLENAME + " " +
                    "WHERE " + SongEntityJoinPlayListEntityDao.Properties.Yt_id.columnName + " = ? AND " + SongEntityJoinPlayListEntityDao.Properties.Pl_id.columnName + " = ?;", new Object[]{id, pl_id});
            db.setTransactionSuccessful();
        } catch (Throwable e) {
            return false;
        } finally {
            db.endTransaction();
        }
        return true;
    }

    private boolean isSongOrphan(String id) {
        // Counts join rows for this song across all playlists; zero means nothing references it.
        return daoSession.getSongEntityJoinPlayListEntityDao().queryBuilder().where(SongEntityJoinPlayListEntityDao.Properties.Yt_id.eq(id)).count() == 0;
    }

    private boolean hasSongInPlayList(Database db, Long pl_id, String id) {
        Cursor cursor = db.rawQuery("SELECT * FROM " + SongEntityJoinPlayListEntityDao.TABLENAME + " WHERE " + SongEntityJoinPlayListEntityDao.Properties.Pl_id.columnName + " = ? AND " +
                SongEntityJoinPlayListEntityDao.Properties.Yt_id.columnName + " = ? ;", new String[]{String.valueOf(pl_id), id});
        // Any matching join row counts, so duplicate links still give true.
        boolean hasSong = cursor.getCount() > 0;
        cursor.close();
        return hasSong;
    }

    private String resolveVideoId(String id) {
        // Only ids starting with "video" are parsed; if parsing throws, the original string is
        // returned unchanged.
        if (id.startsWith("video")) {
            try {
                id = MediaUris.parseVideoId(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return id;
    }

    private String getLatestThumbnail(Database db, long pl_id) {
        String defaultImage = "android.resource://" + StreamApplication.getAppContext().getPackageName() + "/2131624023";
        // SQLite takes the bare thumbnail column from the row holding the maximum SaveTime, so
        // this returns the thumbnail of the most recently saved song in the playlist, or the
        // built-in resource URI when the playlist has none.
        Cursor cursor = db.rawQuery("SELECT MAX(" + SongEntityDao.Properties.SaveTime.columnName + ") AS " + SongEntityDao.Properties.SaveTime.columnName + " , " +
                SongEntityDao.Properties.Thumbnails_url.columnName + " " + "FROM " + SongEntityDao.TABLENAME + " WHERE " + SongEntityDao.Properties.Id.columnName + " " +
                "IN (SELECT " + SongEntityJoinPlayListEntityDao.Properties.Yt_id.columnName + " FROM " + SongEntityJoinPlayListEntityDao.TABLENAME + " " +
                "WHERE " + SongEntityJoinPlayListEntityDao.Properties.Pl_id.columnName + " = ? );", new String[]{String.valueOf(pl_id)});

        cursor.moveToNext();
        // the aggregate always returns one row; an empty playlist yields a null thumbnail
        if (cursor.getCount() > 0 && !cursor.isNull(cursor.getColumnIndex(SongEntityDao.Properties.Thumbnails_url.columnName))) {
            defaultImage = cursor.getString(cursor.getColumnIndex(SongEntityDao.Properties.Thumbnails_url.columnName));
        }
        cursor.close();
        return defaultImage;
    }
}
