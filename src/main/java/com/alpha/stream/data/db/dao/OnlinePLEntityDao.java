/*
 * Maps PlaylistItem objects to rows of the ONLINE_PLENTITY table, keyed by an auto-incremented
 * long _id, and lists the rows that belong to one channel. Through the greenDAO base class,
 * bindValues fills insert and update statements, readEntity and readKey rebuild objects from a
 * cursor, and updateKeyAfterInsert copies the new row id back into the entity. The channel lookup
 * builds its query once and then reuses a per-thread copy with a fresh parameter.
 */
package com.alpha.stream.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import unnamed.PlaylistItem;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.database.Database;

public class OnlinePLEntityDao extends AbstractDao<PlaylistItem, Long> {

    public static final String TABLENAME = "ONLINE_PLENTITY";

    /**
     * Built lazily on first use under this DAO's lock and then reused for every channel id.
     */
    private Query<PlaylistItem> channelEntity_EntitiesQuery;

    /**
     * Ordinals give the column positions used in createTable and as cursor offsets; bind indexes
     * are the ordinal plus one.
     */
    public static class Properties {
        public final static Property _id = new Property(0, long.class, "_id", true, "_id");
        public final static Property Pl_id = new Property(1, String.class, "pl_id", false, "PL_ID");
        public final static Property Channel_id = new Property(2, String.class, "channel_id", false, "CHANNEL_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
    }

    public OnlinePLEntityDao(DaoConfig config) {
        super(config);
    }

    public OnlinePLEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column is NOT NULL, so each bound string must be non-null for an insert to
        // succeed.
        db.execSQL("CREATE TABLE " + constraint + "\"ONLINE_PLENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: _id
                "\"PL_ID\" TEXT NOT NULL ," + // 1: pl_id
                "\"CHANNEL_ID\" TEXT NOT NULL ," + // 2: channel_id
                "\"TITLE\" TEXT NOT NULL ," + // 3: title
                "\"URL\" TEXT NOT NULL );"); // 4: url
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ONLINE_PLENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlaylistItem entity) {
        stmt.clearBindings();

        // Bind index n fills the nth column of the statement, starting at 1 for _id.
        stmt.bindLong(1, entity.getId());
        stmt.bindString(2, entity.getName());
        stmt.bindString(3, entity.getUrl());
        stmt.bindString(4, entity.getChannelId());
        stmt.bindString(5, entity.getDescription());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlaylistItem entity) {
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());
        stmt.bindString(2, entity.getName());
        stmt.bindString(3, entity.getUrl());
        stmt.bindString(4, entity.getChannelId());
        stmt.bindString(5, entity.getDescription());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check, since the schema declares _id NOT NULL.
        return cursor.getLong(offset + 0);
    }

    @Override
    public PlaylistItem readEntity(Cursor cursor, int offset) {
        return new PlaylistItem(
                cursor.getLong(offset + 0), // _id
                cursor.getString(offset + 1), // pl_id
                cursor.getString(offset + 2), // channel_id
                cursor.getString(offset + 3), // title
                cursor.getString(offset + 4) // url
        );
    }

    @Override
    public void readEntity(Cursor cursor, PlaylistItem entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setUrl(cursor.getString(offset + 2));
        entity.setChannelId(cursor.getString(offset + 3));
        entity.setDescription(cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(PlaylistItem entity, long rowId) {
        // Stores the row id SQLite assigned so the entity can be updated or deleted by key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlaylistItem entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlaylistItem entity) {
        // This DAO never reports key presence and always throws here, so only operations that
        // don't ask hasKey can be used with it.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Internal query to resolve the "entities" to-many relationship of ChannelEntity.
     */
    public List<PlaylistItem> _queryChannelEntity_Entities(String channelId) {
        // The lock makes sure only one thread builds and stores the shared query.
        synchronized (this) {
            if (channelEntity_EntitiesQuery == null) {
                QueryBuilder<PlaylistItem> builder = queryBuilder();
                // The null is a placeholder; the real channel id is set as parameter 0 on each
                // call.
                builder.where(Properties.Channel_id.eq(null));
                channelEntity_EntitiesQuery = builder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter cannot disturb
        // a query on another thread; for channel id "c1" the result is the rows whose CHANNEL_ID
        // equals "c1", or an empty list if none match.
        Query<PlaylistItem> query = channelEntity_EntitiesQuery.forCurrentThread();
        query.setParameter(0, channelId);
        return query.list();
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
