/*
 * Builds the database schema and hands out DaoSession objects. createAllTables and dropAllTables
 * run the table statements of each of the six DAOs, OpenHelper creates the tables when the
 * database file is first made, and the DaoMaster constructor registers all six DAO classes so
 * newSession can build a session from their configs. A DAO added to the schema needs a line in
 * both table methods, in the constructor and in DaoSession.
 */
package com.alpha.stream.data.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.database.Database;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper; raising it makes an existing database go through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 3;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        SongEntityJoinPlayListEntityDao.createTable(db, ifNotExists);
        SearchKeyEntityDao.createTable(db, ifNotExists);
        ChannelEntityDao.createTable(db, ifNotExists);
        PlayListEntityDao.createTable(db, ifNotExists);
        OnlinePLEntityDao.createTable(db, ifNotExists);
        SongEntityDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        SongEntityJoinPlayListEntityDao.dropTable(db, ifExists);
        SearchKeyEntityDao.dropTable(db, ifExists);
        ChannelEntityDao.dropTable(db, ifExists);
        PlayListEntityDao.dropTable(db, ifExists);
        OnlinePLEntityDao.dropTable(db, ifExists);
        SongEntityDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // IF NOT EXISTS keeps this from failing on tables that already exist when it is
            // reached again from onUpgrade.
            createAllTables(db, true);
        }
    }

    /**
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opens a writable database, creating or upgrading it as needed, and wraps it in a session
        // with the default Session identity scope.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registered class gets a DaoConfig in daoConfigMap, which DaoSession clones; a DAO
        // class left out here would make the session constructor fail.
        super(db, SCHEMA_VERSION);
        registerDaoClass(SongEntityJoinPlayListEntityDao.class);
        registerDaoClass(SearchKeyEntityDao.class);
        registerDaoClass(ChannelEntityDao.class);
        registerDaoClass(PlayListEntityDao.class);
        registerDaoClass(OnlinePLEntityDao.class);
        registerDaoClass(SongEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // With the Session scope, loading the same key twice within one session yields the same
        // cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Only onCreate runs here, which adds tables that are missing and leaves existing
            // tables and their columns as they were.
            onCreate(db);
        }
    }

}
