/*
 * Migrates the song database that greenDAO manages when it is opened at a newer schema version. An
 * upgrade from version 1 creates the new tables and inserts the Like and History playlists with
 * ids 0 and 1. It then moves the old SONG_ENTITY rows through a temporary table into a recreated
 * SONG_ENTITY, links them to those playlists and creates two views. An upgrade from 1 or 2 also
 * adds the channel tables and seeds them from a bundled JSON resource. An optional UpgradeListener
 * hears the start (version-1 path only), end or failure, and a failure is also tracked through
 * AnalyticsManager instead of being rethrown.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.alpha.stream.R;
import com.alpha.stream.data.db.dao.ChannelEntityDao;
import com.alpha.stream.data.db.dao.DaoMaster;
import com.alpha.stream.data.db.dao.OnlinePLEntityDao;
import com.alpha.stream.data.db.dao.PlayListEntityDao;
import com.alpha.stream.data.db.dao.SongEntityDao;
import com.alpha.stream.data.db.dao.SongEntityJoinPlayListEntityDao;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.genres.GenresDataSource;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import com.google.gson.reflect.TypeToken;

/**
 * Extends DaoMaster.OpenHelper, so a fresh install gets its tables from the generated helper's
 * onCreate, while this class adds the upgrade path.
 */
public class SongDatabaseHelper extends DaoMaster.OpenHelper{

    /**
     * Progress hooks for onUpgrade: onUpgradeStart fires only when upgrading from version 1,
     * onUpgradeEnd once the version blocks finish without error (even when neither applied),
     * onUpgradeError with the caught Throwable.
     */
    public interface UpgradeListener {
        void onUpgradeError(Throwable throwable);
        void onUpgradeStart();
        void onUpgradeEnd();
    }

    /**
     * Null until setUpgradeListener is called; every notification checks for null first.
     */
    private UpgradeListener upgradeListener;

    public SongDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Delegates to the superclass, which in greenDAO wraps the SQLiteDatabase and calls the
     * Database overload below.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * The two version blocks are independent ifs, so an upgrade from 1 runs both in order and an
     * upgrade from 2 runs just the second.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {

        // Catches Throwable so a failure at any step, including SQL errors, reaches the listener
        // and analytics; because it is not rethrown, the method returns normally to the open
        // helper.
        try {
            if (oldVersion == 1 && newVersion>oldVersion) {

                if (upgradeListener!=null){
                    upgradeListener.onUpgradeStart();
                }

                // Passing true makes the creates IF NOT EXISTS, so existing tables, including the
                // old SONG_ENTITY, stay in place and missing ones are added.
                DaoMaster.createAllTables(db, true);

                //insert data playlist default
                try {
                    // The playlist rows go in before any songs, since updatePlayListEntries later
                    // updates the rows with ids 0 and 1, and an UPDATE on a missing row changes
                    // nothing.
                    db.beginTransaction();
                    insertDefaultPlayLists(db);
                    db.setTransactionSuccessful();
                }
                finally {
                    db.endTransaction();
                }
                //copy data from SongEntity
                String tableTemp = "SONG_ENTITY" + "_TEMP";
                // The name must equal SONG_ENTITY plus _TEMP because migrateTables derives that
                // same name from the DAO's table name to copy rows back and drop it; the table
                // holds the six song columns but no TYPE.
                String query = "CREATE TABLE IF NOT EXISTS " + tableTemp + " (\"ID\" TEXT PRIMARY KEY NOT NULL ,\"TITLE\" TEXT NOT NULL ," +
                        "\"CHANNEL_TITLE\" TEXT NOT NULL ," +
                        "\"THUMBNAILS_URL\" TEXT NOT NULL ," +
                        "\"SAVE_TIME\" INTEGER NOT NULL ," +
                        "\"DURATION\" INTEGER NOT NULL );";
                try {
                    db.beginTransaction();
                    db.execSQL(query);
                    db.setTransactionSuccessful();
                }finally {
                    db.endTransaction();
                }

                String sqlGetAll = "SELECT * FROM " + "SONG_ENTITY" + ";";
                // Reads the whole old table before it is dropped; TYPE is looked up by literal
                // name and decides which list a row joins.
                Cursor cursor = db.rawQuery(sqlGetAll, new String[]{});
                String id;
                String title;
                String channelTitle;
                String thubmailsUrl;
                long saveTime;
                long duration;
                int type;
                // Both lists keep cursor order, which later sets each song's join index and which
                // song supplies the playlist thumbnail.
                List<SongEntity> likeSongs = new LinkedList<SongEntity>();
                List<SongEntity> historySongs = new LinkedList<SongEntity>();

                while (cursor.moveToNext()) {
                    id = cursor.getString(cursor.getColumnIndex(SongEntityDao.Properties.Id.columnName));
                    title = cursor.getString(cursor.getColumnIndex(SongEntityDao.Properties.Title.columnName));
                    channelTitle = cursor.getString(cursor.getColumnIndex(SongEntityDao.Properties.ChannelTitle.columnName));
                    thubmailsUrl = cursor.getString(cursor.getColumnIndex(SongEntityDao.Properties.Thumbnails_url.columnName));
                    saveTime = cursor.getLong(cursor.getColumnIndex(SongEntityDao.Properties.SaveTime.columnName));
                    type = cursor.getInt(cursor.getColumnIndex("TYPE"));
                    duration = cursor.getLong(cursor.getColumnIndex(SongEntityDao.Properties.Duration.columnName));

                    SongEntity songEntity = new SongEntity();
                    songEntity.setTitle(title);
                    songEntity.setChannelTitle(channelTitle);
                    songEntity.setSaveTime(saveTime);
                    songEntity.setDuration(duration);
                    songEntity.setThumbnails_url(thubmailsUrl);

                    // Type 0 rows become Like songs in playlist 0 and type 1 rows History songs in
                    // playlist 1, with the marker stripped from the id, e.g. abc_sp becomes abc;
                    // replace removes every occurrence of the marker, and rows of any other type
                    // join neither list and are lost when the table is dropped.
                    if (type == 0) {
                        songEntity.setId(id.replace("_sp", ""));
                        songEntity.setPl_id(Long.valueOf(0));
                        songEntity.setSongType(Long.valueOf(0));
                        likeSongs.add(songEntity);
                    } else if (type == 1) {
                        songEntity.setId(id.replace("_hy", ""));
                        songEntity.setPl_id(Long.valueOf(1));
                        songEntity.setSongType(Long.valueOf(1));
                        historySongs.add(songEntity);
                    }
                }
                cursor.close();

                // Writes the songs into the temp table with unique ids, since one stripped id can
                // now appear in both lists and ID is the temp table's primary key.
                restoreSongTemp(db, tableTemp, likeSongs,historySongs);

                // Dropping and recreating gives SONG_ENTITY the current DAO schema; at this point
                // the song data survives only in the temp table.
                SongEntityDao.dropTable(db, true);
                SongEntityDao.createTable(db,true);

                // Copies the shared columns from SONG_ENTITY_TEMP back into the new table and
                // drops the temp table.
                this.migrateTables(db, SongEntityDao.class);

                // Uses the unfiltered lists, so a song in both Like and History gets a join row in
                // each playlist while having one SONG_ENTITY row.
                updatePlayListEntries(db,likeSongs, historySongs);

                // Creates the LIKE_PLAY_LIST and HISTORY_PLAY_LIST views over the migrated tables.
                createSongViews(db);
            }
            // Runs for upgrades from 1 and from 2, so a version-1 database receives these tables
            // after its song migration.
            if((oldVersion == 1 || oldVersion == 2) && oldVersion<newVersion){
                ChannelEntityDao.createTable(db,true);
                OnlinePLEntityDao.createTable(db,true);
                // Seeding only when CHANNEL_ENTITY is empty keeps a repeated run from inserting
                // the channels twice.
                Cursor cursor = db.rawQuery("SELECT * FROM CHANNEL_ENTITY;",new String[]{});
                if (cursor.getCount()<=0){
                    // insertChannels uses the platform ContentValues API, so the raw
                    // SQLiteDatabase is unwrapped from the greenDAO Database here.
                    insertChannels((SQLiteDatabase) db.getRawDatabase());
                }
                cursor.close();

            }

            if (upgradeListener!=null){
                upgradeListener.onUpgradeEnd();
            }
        } catch (Throwable throwable) {
            if (upgradeListener!=null){
                upgradeListener.onUpgradeError(throwable);
            }
            throwable.printStackTrace();
            //report crash
            Map<String, String> eventParams = new EventParams("Crashlytics");
            eventParams.put("msg", throwable.getMessage());
            AnalyticsManager.getInstance().track(eventParams);
        }

    }

    /**
     * Builds one SELECT over PLAY_LIST_ENTITY (PL), the join table (SP) and SONG_ENTITY (S) for a
     * single playlist id and stores it twice as a view: with 0 as LIKE_PLAY_LIST and with 1 as
     * HISTORY_PLAY_LIST. The ? is substituted as text because a view cannot take bind parameters.
     */
    public static void createSongViews(Database db) {

        String spIDStr = "S." + SongEntityDao.Properties.Id.columnName;
        String spTitleStr = "S." + SongEntityDao.Properties.Title.columnName;
        String spChannelTitleStr = "S." + SongEntityDao.Properties.ChannelTitle.columnName;
        String spThumbUrlStr = "S." + SongEntityDao.Properties.Thumbnails_url.columnName;
        String spDurationStr = "S." + SongEntityDao.Properties.Duration.columnName;
        String plIDStr = "PL." + PlayListEntityDao.Properties.Id.columnName;
        String spYtIDStr = "SP." + SongEntityJoinPlayListEntityDao.Properties.Yt_id.columnName;
        String spPlIDStr = "SP." + SongEntityJoinPlayListEntityDao.Properties.Pl_id.columnName;
        String spYtIndexStr = "SP." + SongEntityJoinPlayListEntityDao.Properties.Yt_index.columnName;
        String spSaveTimeStr = "SP." + SongEntityJoinPlayListEntityDao.Properties.Save_time.columnName;
        String spLastEditTimeStr = "SP." + SongEntityJoinPlayListEntityDao.Properties.Last_edit_time.columnName;


        // GROUP BY collapses repeated join rows for one song, rows follow the join table's
        // Yt_index, and HAVING S.ID <> '' drops empty ids as well as the NULL row a playlist
        // without songs yields from the LEFT JOINs, since a comparison with NULL is not true.
        String viewString = "SELECT " + spIDStr + " , " + spTitleStr + " , " + spChannelTitleStr + " , " + spThumbUrlStr
                + " , " + spDurationStr + " , " +spSaveTimeStr+ " , " + spLastEditTimeStr + " , " + spPlIDStr + " , " + spYtIndexStr + "\n"+
                "FROM PLAY_LIST_ENTITY AS PL \n" +
                "LEFT JOIN SONG_ENTITY_JOIN_PLAY_LIST_ENTITY AS SP \n" +
                "ON "+spPlIDStr+" = "+plIDStr+"\n" +
                "LEFT JOIN SONG_ENTITY AS S \n" +
                "ON "+spIDStr+" = "+spYtIDStr+"\n" +
                "WHERE " +plIDStr+" = ? \n"+
                "GROUP BY " +spIDStr
                +"\nHAVING "+spIDStr+" <> '' \n"+
                "ORDER BY "+spYtIndexStr+" ASC ";


        // Both views are created in one transaction, so a failure leaves neither.
        try{
            db.beginTransaction();

            // replace swaps every ? in the text, which holds while the column names contain none.
            String likeSongPlayListCreateQuery = "CREATE VIEW IF NOT EXISTS  LIKE_PLAY_LIST " +
                    "\nAS " + viewString.replace("?", String.valueOf(0));
            db.execSQL(likeSongPlayListCreateQuery);
            String historySongPlayListCreateQuery = "CREATE VIEW IF NOT EXISTS  HISTORY_PLAY_LIST " +
                    "\nAS " + viewString.replace("?", String.valueOf(1));
            db.execSQL(historySongPlayListCreateQuery);

            db.setTransactionSuccessful();
        }finally {
            db.endTransaction();
        }

    }

    /**
     * Wraps a raw SQLiteDatabase in StandardDatabase for callers outside greenDAO.
     */
    public static void createSongViewsOnDb(SQLiteDatabase db){
        createSongViews(new StandardDatabase(db));
    }

    /**
     * Inserts one join row per song, Like songs first and then History, then sets each playlist's
     * order index, edit time and thumbnail from its list. Calendar.getInstance captures a single
     * instant, so every timestamp written here is the same value.
     */
    private void updatePlayListEntries(Database mdb, List<SongEntity> likeSongs,List<SongEntity> historySongs){

        Calendar calendar = Calendar.getInstance();
        List<SongEntity> joinPlaylistTable = new LinkedList<>(likeSongs);
        joinPlaylistTable.addAll(historySongs);
        Object[] bindArgs = new Object[6];
        mdb.beginTransaction();
        long likeSongUpdate = 0L;
        long historySongUpdate = 0L;
        try{
            // The index i runs across both lists: with 3 Like and 2 History songs, Like rows get 0
            // to 2 and History rows 3 to 4.
            for (int i = 0; i < joinPlaylistTable.size(); i++) {
                SongEntity songEntity = joinPlaylistTable.get(i);
                long timeInMillis = calendar.getTimeInMillis();
                // Values are positional and must follow the join table's declared column order:
                // index, playlist id, song id, then the timestamp three times. Reusing one array
                // works because execSQL binds its values on each call.
                bindArgs[0] = i;
                bindArgs[1] = songEntity.getPl_id();
                bindArgs[2] = songEntity.getId();
                bindArgs[3] = timeInMillis;
                bindArgs[4] = timeInMillis;
                bindArgs[5] = timeInMillis;

                // Remembers the last timestamp per playlist; a playlist without songs keeps 0, but
                // its update below is skipped anyway.
                if (songEntity.getPl_id()==1) {
                    historySongUpdate = timeInMillis;
                } else {
                    likeSongUpdate = timeInMillis;
                }

                mdb.execSQL("INSERT INTO SONG_ENTITY_JOIN_PLAY_LIST_ENTITY VALUES (?,?,?,?,?,?);", bindArgs);
            }

            // The last Like song's thumbnail becomes playlist 0's thumbnail; when the list is
            // empty, the default row from insertDefaultPlayLists stays unchanged.
            if (!likeSongs.isEmpty()) {
                SongEntity lastEntity = likeSongs.get(likeSongs.size() - 1);
                String updateQuery = "UPDATE " + "PLAY_LIST_ENTITY" + " SET " + PlayListEntityDao.Properties.Yt_order_index.columnName + " = ? , " +
                        PlayListEntityDao.Properties.Last_edit_time.columnName + " = ? , " +
                        PlayListEntityDao.Properties.Thumbnails_url.columnName + " = ? WHERE " + PlayListEntityDao.Properties.Id.columnName + " = ?;";
                bindArgs = new Object[]{likeSongUpdate, calendar.getTimeInMillis(), lastEntity.getThumbnails_url(), 0};
                mdb.execSQL(updateQuery, bindArgs);
            }

            // Same update for playlist 1, using the last History song.
            if (!historySongs.isEmpty()) {
                SongEntity lastEntity = historySongs.get(historySongs.size() - 1);
                String updateQuery = "UPDATE " + "PLAY_LIST_ENTITY" + " SET " + PlayListEntityDao.Properties.Yt_order_index.columnName + " = ? , " +
                        PlayListEntityDao.Properties.Last_edit_time.columnName + " = ? , " +
                        PlayListEntityDao.Properties.Thumbnails_url.columnName + " = ? WHERE " + PlayListEntityDao.Properties.Id.columnName + " = ?;";
                bindArgs = new Object[]{historySongUpdate, calendar.getTimeInMillis(), lastEntity.getThumbnails_url(), 1};
                mdb.execSQL(updateQuery, bindArgs);
            }

            mdb.setTransactionSuccessful();
        }finally {
            mdb.endTransaction();
        }

    }



    /**
     * Merges the two lists without duplicate ids: every History song is kept, and for each one the
     * first Like song with the same id is dropped. For Like [a, b] and History [b, c], the temp
     * table receives b, c, a, with b carrying its History title and times. The break right after
     * remove ends the inner loop before its iterator can see the changed list.
     */
    private void restoreSongTemp(Database db, String tempTable, List<SongEntity> likeSongs,List<SongEntity> historySongs) {

        List<SongEntity> songEntities = new LinkedList<>();
        List<SongEntity> lastSongs = new LinkedList<>(likeSongs);
        for (SongEntity firstSong : historySongs) {
            for (SongEntity lastSong : lastSongs){
                if (lastSong.getId().equals(firstSong.getId())){
                    lastSongs.remove(lastSong);
                    break;
                }
            }
        }

        songEntities.addAll(historySongs);
        songEntities.addAll(lastSongs);

        for (SongEntity songEntity : songEntities){
            Log.d("RedOpenHelper---- ", "restoreSongTemp:  song.id = " + songEntity.getId());
        }

        // Each row's six values follow the column list of the INSERT below.
        Object[][] values2DArray = new Object[songEntities.size()][6];
        for (int i = 0; i < values2DArray.length; i++) {
            values2DArray[i][0] = songEntities.get(i).getId();
            values2DArray[i][1] = songEntities.get(i).getTitle();
            values2DArray[i][2] = songEntities.get(i).getChannelTitle();
            values2DArray[i][3] = songEntities.get(i).getThumbnails_url();
            values2DArray[i][4] = songEntities.get(i).getSaveTime();
            values2DArray[i][5] = songEntities.get(i).getDuration();
        }
        String executeQuery = "INSERT INTO " + tempTable + " (" + SongEntityDao.Properties.Id.columnName + "," +
                SongEntityDao.Properties.Title.columnName + "," +
                SongEntityDao.Properties.ChannelTitle.columnName + "," +
                SongEntityDao.Properties.Thumbnails_url.columnName + "," +
                SongEntityDao.Properties.SaveTime.columnName + "," +
                SongEntityDao.Properties.Duration.columnName + ")" +
                " VALUES (?,?,?,?,?,?);" ;

        // All temp rows go in one transaction, so a duplicate-key failure rolls the temp table
        // back to empty and the exception reaches onUpgrade's catch.
        try{
            db.beginTransaction();
            for (Object[] value1DArray : values2DArray) {
                db.execSQL(executeQuery,value1DArray);
            }

            db.setTransactionSuccessful();
        }finally {
            db.endTransaction();
        }
    }

    /**
     * Writes the two built-in playlists, id 0 titled Like with a heart and id 1 titled History,
     * each with a drawable referenced through an android.resource URI built from the package name
     * and resource id. The eight values are positional in PLAY_LIST_ENTITY's column order, and the
     * single Calendar gives positions 1, 4 and 5 the same timestamp.
     */
    public static void insertDefaultPlayLists(Database db) {

        Calendar calendar = Calendar.getInstance();
        List<Object[]> listValues = new LinkedList<>();
        Object[] likePlayListDefaultValue = new Object[8];
        likePlayListDefaultValue[0] = 0L;
        likePlayListDefaultValue[1] = calendar.getTimeInMillis();
        likePlayListDefaultValue[2] = "Like \u2764 ";
        likePlayListDefaultValue[3] = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + StreamApplication.getAppContext().getPackageName() + "/" + R.drawable.ic_play_history;
        likePlayListDefaultValue[4] = calendar.getTimeInMillis();
        likePlayListDefaultValue[5] = calendar.getTimeInMillis();
        likePlayListDefaultValue[6] = 0;
        likePlayListDefaultValue[7] = 0;
        listValues.add(likePlayListDefaultValue);

        Object[] hisPlayListDefaultValue = new Object[8];
        hisPlayListDefaultValue[0] = 1L;
        hisPlayListDefaultValue[1] = calendar.getTimeInMillis();
        hisPlayListDefaultValue[2] = "History";
        hisPlayListDefaultValue[3] = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + StreamApplication.getAppContext().getPackageName() + "/" + R.drawable.ic_play_history;
        hisPlayListDefaultValue[4] = calendar.getTimeInMillis();
        hisPlayListDefaultValue[5] = calendar.getTimeInMillis();
        hisPlayListDefaultValue[6] = 1;
        hisPlayListDefaultValue[7] = 0;
        listValues.add(hisPlayListDefaultValue);

        // REPLACE INTO overwrites a row with the same key instead of failing, so this can run on a
        // database that already has these playlists.
        String query = "REPLACE INTO PLAY_LIST_ENTITY VALUES(?,?,?,?,?,?,?,?);";
        try {
            db.beginTransaction();
            for (Object[] value : listValues) {
                db.execSQL(query, value);
            }
            db.setTransactionSuccessful();
        }finally {
            db.endTransaction();
        }
    }

    /**
     * Same StandardDatabase wrapping as createSongViewsOnDb, for insertDefaultPlayLists.
     */
    public static void insertDefaultPlayListsOnDb(SQLiteDatabase db){
        insertDefaultPlayLists(new StandardDatabase(db));
    }

    /**
     * For each DAO class, copies from TABLE_TEMP into TABLE only the columns that both the DAO and
     * the temp table have, then drops the temp table. For SONG_ENTITY that covers the six columns
     * the upgrade created, and any other DAO column is left out of the INSERT. The copy and the
     * drop share a transaction, so the temp table remains if the copy fails.
     */
    private void migrateTables(Database db, Class<? extends AbstractDao<?,?>> ... daoClasses){
        DaoConfig daoConfig;
        String tableName;
        for (int i = 0; i < daoClasses.length; i++) {
            daoConfig = new DaoConfig(db,daoClasses[i]);
            tableName = daoConfig.tablename;

            String tableTemp = tableName + "_TEMP";
            List<String> cols1Temp = new ArrayList<>();
            for (int j = 0; j < daoConfig.properties.length; j++) {
                String columnString = daoConfig.properties[j].columnName;
                // The temp table's columns are read again for each property; if that table is
                // missing, the list is empty and no column is kept.
                if (getColumnNames(db,tableTemp).contains(columnString)) {
                    cols1Temp.add(columnString);
                }
            }
            String executeQuery = "INSERT INTO " + tableName + " (" + TextUtils.join(",", cols1Temp) +
                    ") SELECT " + TextUtils.join(",", cols1Temp) + " FROM " + tableTemp + ";";
            try {
                db.beginTransaction();
                db.execSQL(executeQuery);
                db.execSQL("DROP TABLE " + tableTemp);
                db.setTransactionSuccessful();
            }finally {
                db.endTransaction();
            }
        }

    }

    /**
     * A LIMIT 1 query is enough because a cursor reports its column names even with no rows; any
     * exception is logged and yields an empty list rather than propagating.
     */
    private List<String> getColumnNames(Database db, String tableName) {

            List<String> columns = new ArrayList<>();
            Cursor cursor =null ;
            try {
                cursor = db.rawQuery("SELECT * FROM " + tableName + " limit 1", null);
                if (null != cursor) {
                    columns = new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
                }
            } catch ( Exception e) {
                Log.v(tableName, e.getMessage(), e);
                e.printStackTrace();
            } finally {
                if (null != cursor)
                    cursor.close();
            }
            return columns;


    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onDowngrade(db, oldVersion, newVersion);
    }


    /**
     * Parses the bundled channel JSON into Channel objects, then inserts one CHANNEL_ENTITY row
     * per channel and one ONLINE_PLENTITY row per playlist, linked through Channel_id. The
     * anonymous TypeToken subclass keeps the List element type available at run time for the
     * parser.
     */
    public static void insertChannels(SQLiteDatabase db){

        try {
            List<GenresDataSource.Channel> list=  JsonParser.fromJson(readGenresJson(StreamApplication.getAppContext()),new TypeToken<List<GenresDataSource.Channel>>(){}.getType());
            db.beginTransaction();
            for (GenresDataSource.Channel item : list){
                ContentValues contentValues = new ContentValues();
                contentValues.put(ChannelEntityDao.Properties.Title.columnName,item.getTitle() );
                contentValues.put(ChannelEntityDao.Properties.Id.columnName,item.getId());
                contentValues.put(ChannelEntityDao.Properties.Url.columnName,item.getThumbnail());
                // insert returns -1 instead of throwing when a row cannot be written, so that
                // channel row is skipped while its playlists and the rest still commit.
                db.insert("CHANNEL_ENTITY",null,contentValues);
                for (GenresDataSource.Playlist playlist : item.getPlaylists()){
                    ContentValues plContentValues = new ContentValues();
                    plContentValues.put(OnlinePLEntityDao.Properties.Pl_id.columnName,playlist.getPlaylist_id() );
                    plContentValues.put(OnlinePLEntityDao.Properties.Title.columnName,playlist.getTitle());
                    plContentValues.put(OnlinePLEntityDao.Properties.Channel_id.columnName,item.getId());
                    plContentValues.put(OnlinePLEntityDao.Properties.Url.columnName,playlist.getThumbnail());
                    db.insert("ONLINE_PLENTITY",null,plContentValues);
                }
            }
            db.setTransactionSuccessful();

        } catch (Exception e) {
            // Reaching here skips setTransactionSuccessful, so endTransaction rolls back the rows
            // inserted so far.
            e.printStackTrace();
        }finally {
            db.endTransaction();
        }
    }

    /**
     * Inserts one channel by id and title with an empty Url in its own transaction; failures are
     * printed, not rethrown.
     */
    public static void insertChannel(String ytId,String title,SQLiteDatabase db){
        try {
            db.beginTransaction();
                ContentValues contentValues = new ContentValues();
                contentValues.put(ChannelEntityDao.Properties.Title.columnName, title);
                contentValues.put(ChannelEntityDao.Properties.Id.columnName, ytId);
                contentValues.put(ChannelEntityDao.Properties.Url.columnName, "");
                db.insert("CHANNEL_ENTITY", null, contentValues);
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            db.endTransaction();
        }
    }

    /**
     * Must be set before the database is first opened at the new version, since onUpgrade runs
     * during that open.
     */
    public void setUpgradeListener(UpgradeListener upgradeListener) {
        this.upgradeListener = upgradeListener;
    }

    /**
     * Reads the raw genres resource as UTF-8 and joins its lines with nothing between them, which
     * JSON tolerates because its line breaks are whitespace. Closing the BufferedReader also
     * closes the reader and stream beneath it, and errors propagate to insertChannels.
     */
    private static String readGenresJson(Context context) throws Exception {
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        String line;
        StringBuffer Result = new StringBuffer();
        try {
            InputStream ins=  context.getResources().openRawResource(R.raw.genres);

            inputReader= new InputStreamReader(ins, "utf-8");
            bufReader = new BufferedReader(inputReader);
            while ((line = bufReader.readLine()) != null) {
                Result.append(line);
            }
            return Result.toString();
        } finally {
            if (bufReader != null) {
                bufReader.close();
            }
        }
    }

}
