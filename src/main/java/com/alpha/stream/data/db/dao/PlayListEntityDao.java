/*
 * Maps PlaylistEntity objects to rows of the PLAY_LIST_ENTITY table, keyed by an auto-incremented
 * Long id that may be null before the first insert, and finds the playlists a given song belongs
 * to. The greenDAO base class calls bindValues to fill statements, readEntity and readKey to
 * rebuild objects, updateKeyAfterInsert to write the new row id back and attachEntity to give each
 * loaded entity the session. The song lookup joins through the table behind SongRecord, so that
 * DAO's Pl_id and Yt_id properties must stay in step with this one.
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
import unnamed.PlaylistEntity;
import org.greenrobot.greendao.query.Query;
import unnamed.SongRecord;
import org.greenrobot.greendao.database.Database;

public class PlayListEntityDao extends AbstractDao<PlaylistEntity, Long> {

    public static final String TABLENAME = "PLAY_LIST_ENTITY";

    /**
     * Cached join query, built on the first lookup and shared by all threads afterwards.
     */
    private Query<PlaylistEntity> songEntity_ListEntityQuery;

    /**
     * Null when the single-argument constructor is used, so entities attached then get no session.
     */
    private DaoSession daoSession;


    /**
     * Ordinals are column positions; the bind index is the ordinal plus one and the cursor offset
     * is the ordinal.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pl_index = new Property(1, long.class, "pl_index", false, "PL_INDEX");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Thumbnails_url = new Property(3, String.class, "thumbnails_url", false, "THUMBNAILS_URL");
        public final static Property Create_time = new Property(4, long.class, "create_time", false, "CREATE_TIME");
        public final static Property Last_edit_time = new Property(5, long.class, "last_edit_time", false, "LAST_EDIT_TIME");
        public final static Property Type = new Property(6, int.class, "type", false, "TYPE");
        public final static Property Yt_order_index = new Property(7, long.class, "yt_order_index", false, "YT_ORDER_INDEX");
    }

    public PlayListEntityDao(DaoConfig config) {
        super(config);
    }

    public PlayListEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NAME is UNIQUE, so inserting a second playlist with an existing name fails; _id and
        // THUMBNAILS_URL are the only nullable columns.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_LIST_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PL_INDEX\" INTEGER NOT NULL ," + // 1: pl_index
                "\"NAME\" TEXT NOT NULL UNIQUE ," + // 2: name
                "\"THUMBNAILS_URL\" TEXT," + // 3: thumbnails_url
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 4: create_time
                "\"LAST_EDIT_TIME\" INTEGER NOT NULL ," + // 5: last_edit_time
                "\"TYPE\" INTEGER NOT NULL ," + // 6: type
                "\"YT_ORDER_INDEX\" INTEGER NOT NULL );"); // 7: yt_order_index
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_LIST_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlaylistEntity entity) {
        stmt.clearBindings();

        // A null id is left unbound after clearBindings, so SQLite assigns a new row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Columns are filled from getters in this pairing: parent id to PL_INDEX, position to
        // CREATE_TIME, track count to LAST_EDIT_TIME, sort order to TYPE and last played to
        // YT_ORDER_INDEX; readEntity reads them back the same way.
        stmt.bindLong(2, entity.getParentId());
        stmt.bindString(3, entity.getName());

        // A null url stays unbound and is stored as NULL, which the THUMBNAILS_URL column accepts.
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        stmt.bindLong(5, entity.getPosition());
        stmt.bindLong(6, entity.getTrackCount());
        stmt.bindLong(7, entity.getSortOrder());
        stmt.bindLong(8, entity.getLastPlayed());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlaylistEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getParentId());
        stmt.bindString(3, entity.getName());

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        stmt.bindLong(5, entity.getPosition());
        stmt.bindLong(6, entity.getTrackCount());
        stmt.bindLong(7, entity.getSortOrder());
        stmt.bindLong(8, entity.getLastPlayed());
    }

    @Override
    protected final void attachEntity(PlaylistEntity entity) {
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The schema lets _id be null, so the cursor is checked before reading it as a long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PlaylistEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; the nullable id and url come back as null rather than the
        // 0 or null string the cursor getters would give for a NULL.
        PlaylistEntity entity = new PlaylistEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // pl_index
                cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // thumbnails_url
                cursor.getLong(offset + 4), // create_time
                cursor.getLong(offset + 5), // last_edit_time
                cursor.getInt(offset + 6), // type
                cursor.getLong(offset + 7) // yt_order_index
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PlaylistEntity entity, int offset) {
        // Refills an existing object in place using the same column-to-setter pairing as
        // bindValues.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParentId(cursor.getLong(offset + 1));
        entity.setName(cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPosition(cursor.getLong(offset + 4));
        entity.setTrackCount(cursor.getLong(offset + 5));
        entity.setSortOrder(cursor.getInt(offset + 6));
        entity.setLastPlayed(cursor.getLong(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(PlaylistEntity entity, long rowId) {
        // Writes the assigned row id back so later updates and deletes find this row, and hasKey
        // then returns true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlaylistEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlaylistEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Internal query to resolve the "listEntity" to-many relationship of SongEntity.
     */
    public List<PlaylistEntity> _querySongEntity_ListEntity(String ytId) {
        // Building under the lock means concurrent first calls create the query only once.
        synchronized (this) {
            if (songEntity_ListEntityQuery == null) {
                QueryBuilder<PlaylistEntity> builder = queryBuilder();
                // Joins this table's primary key to Pl_id in the join table and keeps join rows
                // whose Yt_id matches; the ytId given here is only the initial value, since
                // parameter 0 is overwritten on every call.
                builder.join(SongRecord.class, SongEntityJoinPlayListEntityDao.Properties.Pl_id)
                        .where(SongEntityJoinPlayListEntityDao.Properties.Yt_id.eq(ytId));
                songEntity_ListEntityQuery = builder.build();
            }
        }
        // Per-thread copy, so the parameter set next is private to this thread; for ytId "s1" the
        // result is the playlist rows linked to "s1" by a join row, or an empty list.
        Query<PlaylistEntity> query = songEntity_ListEntityQuery.forCurrentThread();
        query.setParameter(0, ytId);
        return query.list();
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
