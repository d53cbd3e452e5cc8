/*
 * Holds one DAO per table, all sharing the session's database and identity-scope type. The
 * constructor clones each registered DaoConfig from the master's map, gives the clone its own
 * identity scope, builds the DAO on it and registers the DAO under its entity class so the base
 * session's generic methods can find it. The getters return these fixed instances, and clear
 * empties every cached entity without touching the database.
 */
package com.alpha.stream.data.db.dao;

import com.alpha.stream.data.db.entity.SearchKeyEntity;
import com.alpha.stream.data.db.entity.SongEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDaoSession;
import unnamed.ChannelEntity;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import unnamed.PlaylistEntity;
import unnamed.PlaylistItem;
import unnamed.SongRecord;
import org.greenrobot.greendao.database.Database;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each owns the identity scope that caches
     * entities for this session.
     */
    private final DaoConfig songEntityJoinPlayListEntityDaoConfig;
    private final DaoConfig searchKeyEntityDaoConfig;
    private final DaoConfig channelEntityDaoConfig;
    private final DaoConfig playListEntityDaoConfig;
    private final DaoConfig onlinePLEntityDaoConfig;
    private final DaoConfig songEntityDaoConfig;

    private final SongEntityJoinPlayListEntityDao songEntityJoinPlayListEntityDao;
    private final SearchKeyEntityDao searchKeyEntityDao;
    private final ChannelEntityDao channelEntityDao;
    private final PlayListEntityDao playListEntityDao;
    private final OnlinePLEntityDao onlinePLEntityDao;
    private final SongEntityDao songEntityDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
                              entityDaoConfigMap) {
        super(db);

        // Cloning keeps the scope set up here out of the shared map, so each session gets its own
        // entity cache; get returns null, and clone then throws, if DaoMaster did not register the
        // class.
        songEntityJoinPlayListEntityDaoConfig =
                entityDaoConfigMap.get(SongEntityJoinPlayListEntityDao.class).clone();
        songEntityJoinPlayListEntityDaoConfig.initIdentityScope(type);

        searchKeyEntityDaoConfig = entityDaoConfigMap.get(SearchKeyEntityDao.class).clone();
        searchKeyEntityDaoConfig.initIdentityScope(type);

        channelEntityDaoConfig = entityDaoConfigMap.get(ChannelEntityDao.class).clone();
        channelEntityDaoConfig.initIdentityScope(type);

        playListEntityDaoConfig = entityDaoConfigMap.get(PlayListEntityDao.class).clone();
        playListEntityDaoConfig.initIdentityScope(type);

        onlinePLEntityDaoConfig = entityDaoConfigMap.get(OnlinePLEntityDao.class).clone();
        onlinePLEntityDaoConfig.initIdentityScope(type);

        songEntityDaoConfig = entityDaoConfigMap.get(SongEntityDao.class).clone();
        songEntityDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all configs have their scopes, and each receives this
        // session so the ones that attach entities can pass it on.
        songEntityJoinPlayListEntityDao = new SongEntityJoinPlayListEntityDao(songEntityJoinPlayListEntityDaoConfig, this);
        searchKeyEntityDao = new SearchKeyEntityDao(searchKeyEntityDaoConfig, this);
        channelEntityDao = new ChannelEntityDao(channelEntityDaoConfig, this);
        playListEntityDao = new PlayListEntityDao(playListEntityDaoConfig, this);
        onlinePLEntityDao = new OnlinePLEntityDao(onlinePLEntityDaoConfig, this);
        songEntityDao = new SongEntityDao(songEntityDaoConfig, this);

        // Keys are entity classes, so a generic call such as insert(entity) picks the DAO by the
        // object's class; the join-table DAO serves SongRecord and the online playlist DAO serves
        // PlaylistItem.
        registerDao(SongRecord.class, songEntityJoinPlayListEntityDao);
        registerDao(SearchKeyEntity.class, searchKeyEntityDao);
        registerDao(ChannelEntity.class, channelEntityDao);
        registerDao(PlaylistEntity.class, playListEntityDao);
        registerDao(PlaylistItem.class, onlinePLEntityDao);
        registerDao(SongEntity.class, songEntityDao);
    }

    /**
     * Drops cached objects only, so later loads read fresh rows; entities already held by callers
     * are left as they are.
     */
    public void clear() {
        songEntityJoinPlayListEntityDaoConfig.getIdentityScope().clear();
        searchKeyEntityDaoConfig.getIdentityScope().clear();
        channelEntityDaoConfig.getIdentityScope().clear();
        playListEntityDaoConfig.getIdentityScope().clear();
        onlinePLEntityDaoConfig.getIdentityScope().clear();
        songEntityDaoConfig.getIdentityScope().clear();
    }

    public SongEntityJoinPlayListEntityDao getSongEntityJoinPlayListEntityDao() {
        return songEntityJoinPlayListEntityDao;
    }

    public SearchKeyEntityDao getSearchKeyEntityDao() {
        return searchKeyEntityDao;
    }

    public ChannelEntityDao getChannelEntityDao() {
        return channelEntityDao;
    }

    public PlayListEntityDao getPlayListEntityDao() {
        return playListEntityDao;
    }

    public OnlinePLEntityDao getOnlinePLEntityDao() {
        return onlinePLEntityDao;
    }

    public SongEntityDao getSongEntityDao() {
        return songEntityDao;
    }

}
