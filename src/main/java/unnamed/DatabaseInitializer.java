/*
 * Creates, versions and seeds the SQLite database named "playback-db". isUpgradeNeeded reads the
 * expected schema version from a properties asset and compares it with the stored version. On a
 * brand-new database (stored version 0), it writes that version and creates all DAO tables.
 * prepareDatabase needs those tables: if PLAY_LIST_ENTITY is missing, its query throws and it
 * returns false. It then adds default playlists, song views, default channels and two fixed
 * channels. openDatabase opens the database through SongDatabaseHelper and watches for the end of
 * an upgrade.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alpha.stream.R;
import com.alpha.stream.data.db.dao.ChannelEntityDao;
import com.alpha.stream.data.db.dao.DaoMaster;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import org.greenrobot.greendao.database.StandardDatabase;

public class DatabaseInitializer {
    /**
     * Written only by openDatabase and its upgrade listener; the other methods use their own local
     * connections.
     */
    private SQLiteDatabase database;

    public DatabaseInitializer() {
    }

    public boolean isUpgradeNeeded() {
        AssetManager am = StreamApplication.getAppContext().getAssets();
        InputStream hinis = null;
        SQLiteDatabase database = null;
        StandardDatabase adapter = null;
        try {
            // Both resource strings are used as lookups: the first names the asset file and the
            // second names the property key inside it.
            final String versionProperty = StreamApplication.getAppContext().getResources().getString(R.string.app_version);
            final String dbVersionProperty = StreamApplication.getAppContext().getResources().getString(R.string.db_version);
            hinis = am.open(versionProperty);
            Properties versionProperties = new Properties();
            versionProperties.load(hinis);
            final Object versionObj = versionProperties.get(dbVersionProperty);
            // Only IOException is caught, so a missing key or a non-numeric value ends this method
            // with a runtime exception.
            final int assetsDbVer = Integer.valueOf(versionObj.toString());

            database = StreamApplication.getAppContext().openOrCreateDatabase(
                    "playback-db", Context.MODE_PRIVATE, null);

            final int curVersion = database.getVersion();
            // SQLite reports user_version 0 for a database it has just created, so this branch is
            // taken only on a first run.
            if (curVersion == 0) {
                database.setVersion(assetsDbVer);
                adapter = new StandardDatabase(database);
                DaoMaster.createAllTables(adapter, true);
                // The new tables were just created at the asset version, so there is nothing to
                // upgrade.
                return false;
            } else {
                // For example, stored 3 and asset 4 gives true; stored 4 and asset 4 gives false.
                return curVersion < assetsDbVer;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (hinis != null) {
                try {
                    hinis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The adapter is set only on the fresh-database path, so only that path closes the
            // connection here.
            if (adapter != null) {
                Object db = adapter.getRawDatabase();
                if (db != null && ((SQLiteDatabase)db).isOpen()) {
                    adapter.close();
                }
            }
        }
    }

    public void openDatabase() {
        SongDatabaseHelper helper = new SongDatabaseHelper(
                StreamApplication.getAppContext(), "playback-db", null);
        // The listener closes whatever connection the field holds when an upgrade ends; the field
        // is assigned only after getWritableDatabase returns.
        helper.setUpgradeListener(new SongDatabaseHelper.UpgradeListener() {
            @Override
            public void onUpgradeStart() {
            }

            @Override
            public void onUpgradeEnd() {
                if (database != null && database.isOpen()) {
                    database.close();
                    database = null;
                }
            }

            @Override
            public void onUpgradeError(Throwable e) {
            }
        });
        database = helper.getWritableDatabase();
    }


    public boolean prepareDatabase() {
        SQLiteDatabase database = null;

        try {
            database = StreamApplication.getAppContext().openOrCreateDatabase(
                    "playback-db", Context.MODE_APPEND, null);

            // COUNT(*) always yields one row, so the getCount check passes whenever the query
            // succeeds.
            Cursor cursor = database.rawQuery(
                    "SELECT COUNT(*) AS COUNT FROM PLAY_LIST_ENTITY;",
                    new String[]{});
            if (cursor.getCount() > 0) {
                cursor.moveToNext();
                // With zero or one playlist rows, the defaults are inserted; with two or more,
                // nothing is added.
                if (cursor.getInt(cursor.getColumnIndex("COUNT")) < 2) {
                    SongDatabaseHelper.insertDefaultPlayListsOnDb(database);
                }
            }
            cursor.close();

            SongDatabaseHelper.createSongViewsOnDb(database);

            Cursor chColsor = database.rawQuery(
                    "SELECT * FROM CHANNEL_ENTITY;",
                    new String[]{});
            // The default channels are inserted only when CHANNEL_ENTITY has no rows at all.
            if(chColsor.getCount()>0){}
            else {
                SongDatabaseHelper.insertChannels(database);
            }
            chColsor.close();

            //Init teach like channel
            String favChannelId = "like_playlist";
            String favChannelName = "Liked Playlists";
            // ensureChannel inserts only when the id is absent, so running this on every start
            // adds no duplicates.
            ensureChannel(database, favChannelId, favChannelName);

            String historyChannelId = "history_playlist";
            String historyChannelName = "History Playlists";
            ensureChannel(database, historyChannelId, historyChannelName);


            return true;
        } catch (Exception e) {
            e.getStackTrace();
            return false;
        } finally {
            if (database != null && database.isOpen()) {
                database.close();
            }
        }
    }

    private void ensureChannel(SQLiteDatabase database, String id, String title) {
        // The id is passed as a bound argument, and the column name comes from the generated DAO
        // properties.
        Cursor favChannel = database.rawQuery("SELECT * FROM CHANNEL_ENTITY WHERE " + ChannelEntityDao.Properties.Id.columnName + " = ?", new String[]{id});
        if(favChannel.getCount()==0){
            Log.d("test", "initDatabase: ");
            SongDatabaseHelper.insertChannel(
                    id, title, database);
        }
        favChannel.close();
    }
}
