/*
 * Maps ChannelEntity objects to rows of the CHANNEL_ENTITY table, whose text ID primary key comes
 * from the entity's channel id. The greenDAO base class drives it: bindValues writes an entity
 * into an insert or update statement, the readEntity and readKey methods rebuild objects from
 * cursor columns starting at a given offset, and attachEntity hands the owning DaoSession to each
 * loaded entity. Column order in createTable, Properties, the bind indexes and the cursor offsets
 * must all stay in step.
 */
package com.alpha.stream.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import unnamed.ChannelEntity;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

public class ChannelEntityDao extends AbstractDao<ChannelEntity, String> {

    public static final String TABLENAME = "CHANNEL_ENTITY";

    public static final String HISTORY_PLAYLIST = "history_playlist";
    public static final String LIKE_PLAYLIST = "like_playlist";

    /**
     * Session handed to every attached entity; it stays null when the single-argument constructor
     * is used.
     */
    private DaoSession daoSession;


    /**
     * Property ordinals match the column positions in createTable and the cursor offsets; bind
     * indexes are the ordinal plus one.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
    }

    public ChannelEntityDao(DaoConfig config) {
        super(config);
    }

    public ChannelEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHANNEL_ENTITY\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TITLE\" TEXT NOT NULL ," + // 1: title
                "\"URL\" TEXT NOT NULL );"); // 2: url
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANNEL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChannelEntity entity) {
        // Clearing first keeps a reused statement from carrying the previous entity's id when this
        // one has none.
        stmt.clearBindings();

        String id = entity.getChannelId();
        // A null id is left unbound and so goes in as NULL, which the NOT NULL primary key
        // rejects; title and url are bound with no null check, and their columns are NOT NULL too.
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindString(2, entity.getTitle());
        stmt.bindString(3, entity.getUrl());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChannelEntity entity) {
        stmt.clearBindings();

        String id = entity.getChannelId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindString(2, entity.getTitle());
        stmt.bindString(3, entity.getUrl());
    }

    @Override
    protected final void attachEntity(ChannelEntity entity) {
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ChannelEntity readEntity(Cursor cursor, int offset) {
        return new ChannelEntity(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.getString(offset + 1), // title
                cursor.getString(offset + 2) // url
        );
    }

    @Override
    public void readEntity(Cursor cursor, ChannelEntity entity, int offset) {
        entity.setChannelId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.getString(offset + 1));
        entity.setUrl(cursor.getString(offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(ChannelEntity entity, long rowId) {
        // The key is the entity's own text id, not the SQLite row id, so nothing is written back
        // after an insert.
        return entity.getChannelId();
    }

    @Override
    public String getKey(ChannelEntity entity) {
        if (entity != null) {
            return entity.getChannelId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChannelEntity entity) {
        return entity.getChannelId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
