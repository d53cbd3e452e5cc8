/*
 * Maps search-key rows to and from SQLite through greenDAO, one row per SearchKeyEntity, made of a
 * text key and a long time, with the key text as primary key. The framework calls bindValues to
 * fill insert and update statements, and readKey or readEntity to rebuild entities from cursor
 * rows. All of these follow the column order fixed in Properties and createTable. createTable must
 * have run on the database before any read or write.
 */
package com.alpha.stream.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alpha.stream.data.db.entity.SearchKeyEntity;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

/**
 * DAO for table "SEARCH_KEY_ENTITY".
*/
public class SearchKeyEntityDao extends AbstractDao<SearchKeyEntity, String> {

    public static final String TABLENAME = "SEARCH_KEY_ENTITY";

    /**
     * Properties of entity SearchKeyEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make KEY_NAME the first column and the entity's
         * identity. Each ordinal must equal its bind position minus one and its cursor offset
         * below.
         */
        public final static Property KeyName = new Property(0, String.class, "keyName", true, "KEY_NAME");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
    }


    public SearchKeyEntityDao(DaoConfig config) {
        super(config);
    }
    
    public SearchKeyEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists, so it
        // can run on every open; with false a second call fails.
        db.execSQL("CREATE TABLE " + (ifNotExists? "IF NOT EXISTS ":"") + "\"SEARCH_KEY_ENTITY\" (" + //
                "\"KEY_NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: keyName
                "\"TIME\" INTEGER NOT NULL " + // 1: time
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_KEY_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchKeyEntity entity) {
        // Clearing first stops a value bound for a previous entity from staying in position 1 when
        // keyName is null and that bind is skipped. A NULL key then violates the NOT NULL primary
        // key, and the insert fails.
        stmt.clearBindings();
 
        String keyName = entity.getKeyName();
        if (keyName != null) {
            stmt.bindString(1, keyName);
        }
        // Android's statement binds a long directly, so time needs no null check; the primitive
        // column is always written.
        stmt.bindLong(2, entity.getTime());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchKeyEntity entity) {
        stmt.clearBindings();
 
        String keyName = entity.getKeyName();
        if (keyName != null) {
            stmt.bindString(1, keyName);
        }
        stmt.bindLong(2, entity.getTime());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Only column offset is read, so the key can be found without building the whole entity; a
        // NULL column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchKeyEntity readEntity(Cursor cursor, int offset) {
        SearchKeyEntity entity = new SearchKeyEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // keyName
            cursor.getLong(offset + 1) // time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchKeyEntity entity, int offset) {
        entity.setKeyName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(SearchKeyEntity entity, long rowId) {
        // KEY_NAME is a text key, not the SQLite rowid, so rowId is ignored and the entity keeps
        // the key it was inserted with.
        return entity.getKeyName();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SearchKeyEntity entity) {
        if(entity != null) {
            return entity.getKeyName();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchKeyEntity entity) {
        return entity.getKeyName() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the framework refresh an existing instance in place through the
        // three-argument readEntity.
        return true;
    }
    
}
