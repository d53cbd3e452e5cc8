/*
 * Maps rows of the song–playlist link table to and from SQLite through greenDAO, using SongRecord
 * as the row type. Each row has an autoincrement long key, a playlist id, a song id string and
 * three long values, and SongEntityDao joins against it on the song id column. bindValues writes
 * the record's getters in column order, and readEntity sets them back by cursor position.
 * updateKeyAfterInsert stores the rowid SQLite assigns on insert. The record's key is the value
 * read and written through getSaveTime and setSaveTime.
 */
package com.alpha.stream.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import unnamed.SongRecord;
import org.greenrobot.greendao.database.Database;

/**
 * DAO for table "SONG_ENTITY_JOIN_PLAY_LIST_ENTITY".
*/
public class SongEntityJoinPlayListEntityDao extends AbstractDao<SongRecord, Long> {

    public static final String TABLENAME = "SONG_ENTITY_JOIN_PLAY_LIST_ENTITY";

    /**
     * Properties of entity SongRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the only boxed key type; Long lets a new record carry no key, so that SQLite
         * assigns one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pl_id = new Property(1, long.class, "pl_id", false, "PL_ID");
        public final static Property Yt_id = new Property(2, String.class, "yt_id", false, "YT_ID");
        public final static Property Save_time = new Property(3, long.class, "save_time", false, "SAVE_TIME");
        public final static Property Last_edit_time = new Property(4, long.class, "last_edit_time", false, "LAST_EDIT_TIME");
        public final static Property Yt_index = new Property(5, long.class, "yt_index", false, "YT_INDEX");
    }


    public SongEntityJoinPlayListEntityDao(DaoConfig config) {
        super(config);
    }
    
    public SongEntityJoinPlayListEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so it aliases the SQLite rowid, and ids of
        // deleted rows are not handed out again.
        db.execSQL("CREATE TABLE " + (ifNotExists? "IF NOT EXISTS ":"") + "\"SONG_ENTITY_JOIN_PLAY_LIST_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PL_ID\" INTEGER NOT NULL ," + // 1: pl_id
                "\"YT_ID\" TEXT NOT NULL ," + // 2: yt_id
                "\"SAVE_TIME\" INTEGER NOT NULL ," + // 3: save_time
                "\"LAST_EDIT_TIME\" INTEGER NOT NULL ," + // 4: last_edit_time
                "\"YT_INDEX\" INTEGER NOT NULL " + // 5: yt_index
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SONG_ENTITY_JOIN_PLAY_LIST_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SongRecord entity) {
        stmt.clearBindings();
 
        // When the key is null, position 1 stays unbound after clearBindings, so SQLite sees NULL
        // and generates the rowid. A non-null key writes that exact row id.
        Long id = entity.getSaveTime();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Positions 2 to 6 are the columns PL_ID, YT_ID, SAVE_TIME, LAST_EDIT_TIME and YT_INDEX in
        // that order; the getter feeding each position is what lands in that column.
        stmt.bindLong(2, entity.getDuration());
        // Android's SQLiteStatement.bindString throws on null, and YT_ID is NOT NULL, so this
        // getter must return a value before saving.
        stmt.bindString(3, entity.getTitle());
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getIndex());
        stmt.bindLong(6, entity.getLastEditTime());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SongRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getSaveTime();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDuration());
        stmt.bindString(3, entity.getTitle());
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getIndex());
        stmt.bindLong(6, entity.getLastEditTime());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column sits at offset, and a NULL there returns null rather than 0, so a missing
        // key stays distinguishable.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SongRecord readEntity(Cursor cursor, int offset) {
        // Constructor arguments are passed in cursor column order starting at offset, with the key
        // passed as null when its column is NULL.
        SongRecord entity = new SongRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // pl_id
            cursor.getString(offset + 2), // yt_id
            cursor.getLong(offset + 3), // save_time
            cursor.getLong(offset + 4), // last_edit_time
            cursor.getLong(offset + 5) // yt_index
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SongRecord entity, int offset) {
        // This refreshes an instance the framework already tracks; the setters receive columns in
        // the same order as bindValues wrote them.
        entity.setSaveTime(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDuration(cursor.getLong(offset + 1));
        entity.setTitle(cursor.getString(offset + 2));
        entity.setType(cursor.getLong(offset + 3));
        entity.setIndex(cursor.getLong(offset + 4));
        entity.setLastEditTime(cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SongRecord entity, long rowId) {
        // The insert's rowid becomes the key. For example, the first insert into an empty table
        // gives rowId 1, which is written back through setSaveTime and returned, so the framework
        // can track the record under that key.
        entity.setSaveTime(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SongRecord entity) {
        if(entity != null) {
            return entity.getSaveTime();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SongRecord entity) {
        // A record with no key counts as not yet stored.
        return entity.getSaveTime() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
