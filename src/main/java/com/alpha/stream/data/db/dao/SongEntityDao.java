/*
 * Maps song rows to and from SQLite through greenDAO and finds which songs belong to a playlist.
 * Each SongEntity is one row keyed by its text id, with title, channel title, thumbnail address
 * and two long values. bindValues writes these by column position and readEntity reads them back
 * in the same order. Entities that the framework loads or inserts through a DAO built with a
 * session receive that session via attachEntity. _queryPlayListEntity_SongEntities builds one join
 * query against the SongRecord link table on first use, then reruns it on each call with a new
 * playlist id.
 */
package com.alpha.stream.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alpha.stream.data.db.entity.SongEntity;

import java.util.List;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import unnamed.SongRecord;
import org.greenrobot.greendao.database.Database;

/**
 * DAO for table "SONG_ENTITY".
*/
public class SongEntityDao extends AbstractDao<SongEntity, String> {

    public static final String TABLENAME = "SONG_ENTITY";

    /**
     * Properties of entity SongEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinals fix each column's position: bind position is ordinal plus one, and cursor
         * offset is offset plus ordinal. Id carries the primary-key flag.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property ChannelTitle = new Property(2, String.class, "channelTitle", false, "CHANNEL_TITLE");
        public final static Property Thumbnails_url = new Property(3, String.class, "thumbnails_url", false, "THUMBNAILS_URL");
        public final static Property SaveTime = new Property(4, long.class, "saveTime", false, "SAVE_TIME");
        public final static Property Duration = new Property(5, long.class, "duration", false, "DURATION");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity then passes null to entities.
     */
    private DaoSession daoSession;

    /**
     * Built lazily on the first playlist lookup and reused for every later playlist id, guarded by
     * synchronizing on this DAO.
     */
    private Query<SongEntity> playListEntity_SongEntitiesQuery;

    public SongEntityDao(DaoConfig config) {
        super(config);
    }
    
    public SongEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // All six columns are NOT NULL, so every string getter must return a non-null value for
        // inserts and updates to succeed.
        db.execSQL("CREATE TABLE " + (ifNotExists? "IF NOT EXISTS ":"") + "\"SONG_ENTITY\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TITLE\" TEXT NOT NULL ," + // 1: title
                "\"CHANNEL_TITLE\" TEXT NOT NULL ," + // 2: channelTitle
                "\"THUMBNAILS_URL\" TEXT NOT NULL ," + // 3: thumbnails_url
                "\"SAVE_TIME\" INTEGER NOT NULL ," + // 4: saveTime
                "\"DURATION\" INTEGER NOT NULL " + // 5: duration
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SONG_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SongEntity entity) {
        // Clearing first stops a previous entity's id from staying bound when id is null and that
        // bind is skipped. A null id leaves position 1 NULL, which the NOT NULL primary key
        // rejects.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        // Android's SQLiteStatement.bindString throws on null, so title, channel title and
        // thumbnail address must be set before saving.
        stmt.bindString(2, entity.getTitle());
        stmt.bindString(3, entity.getChannelTitle());
        stmt.bindString(4, entity.getThumbnails_url());
        stmt.bindLong(5, entity.getSaveTime());
        stmt.bindLong(6, entity.getDuration());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SongEntity entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindString(2, entity.getTitle());
        stmt.bindString(3, entity.getChannelTitle());
        stmt.bindString(4, entity.getThumbnails_url());
        stmt.bindLong(5, entity.getSaveTime());
        stmt.bindLong(6, entity.getDuration());
    }

    @Override
    protected final void attachEntity(SongEntity entity) {
        // The superclass call runs first, so the entity is tracked as usual before it receives the
        // session.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SongEntity readEntity(Cursor cursor, int offset) {
        // Cursor columns start at offset, so the same reader works when this table's columns
        // follow another table's columns in a joined row. Offsets 1 to 5 follow the Properties
        // ordinals.
        SongEntity entity = new SongEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getString(offset + 1), // title
            cursor.getString(offset + 2), // channelTitle
            cursor.getString(offset + 3), // thumbnails_url
            cursor.getLong(offset + 4), // saveTime
            cursor.getLong(offset + 5) // duration
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SongEntity entity, int offset) {
        // This refreshes an existing instance in place, with setters reading the same cursor
        // positions as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.getString(offset + 1));
        entity.setChannelTitle(cursor.getString(offset + 2));
        entity.setThumbnails_url(cursor.getString(offset + 3));
        entity.setSaveTime(cursor.getLong(offset + 4));
        entity.setDuration(cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(SongEntity entity, long rowId) {
        // ID is a text key, not the rowid, so rowId is ignored and the key the entity already
        // holds is kept.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SongEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SongEntity entity) {
        return entity.getId() != null;
    }

    /** Internal query to resolve the "songEntities" to-many relationship of PlayListEntity. */
    public List<SongEntity> _queryPlayListEntity_SongEntities(long pl_id) {
        // The lock covers only the lazy build, so two threads cannot both build and assign the
        // shared query.
        synchronized (this) {
            if (playListEntity_SongEntitiesQuery == null) {
                QueryBuilder<SongEntity> queryBuilder = queryBuilder();
                // join with no source property links this table's primary key ID to the Yt_id
                // column of the link table, and the where clause keeps only link rows for one
                // playlist. The pl_id given here is only the value used at first build.
                queryBuilder.join(SongRecord.class, SongEntityJoinPlayListEntityDao.Properties.Yt_id)
                    .where(SongEntityJoinPlayListEntityDao.Properties.Pl_id.eq(pl_id));
                playListEntity_SongEntitiesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance owned by the calling thread, so setting the
        // parameter cannot change a query another thread is running. Parameter 0 is the Pl_id
        // condition. For example, a first call with 3 builds the query with 3, and a later call
        // with 7 reuses it with 7 bound.
        Query<SongEntity> query = playListEntity_SongEntitiesQuery.forCurrentThread();
        query.setParameter(0, pl_id);
        return query.list();
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
