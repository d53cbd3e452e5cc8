/*
 * Plain data holder for one playlist row: id, parent id, name, url, position, track count, sort
 * order and last-played value. The boxed fields (id, parentId, sortOrder, lastPlayed) can be null.
 * The primitive position and trackCount default to 0 when the no-argument constructor is used.
 * setDaoSession attaches a DaoSession and takes that session's PlayListEntityDao from it.
 */
package unnamed;

import com.alpha.stream.data.db.dao.DaoSession;
import com.alpha.stream.data.db.dao.PlayListEntityDao;

public class PlaylistEntity {
    private Long id;
    private Long parentId;
    private String name;
    private String url;

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    /**
     * A primitive long, so a playlist built with the no-argument constructor reports position 0.
     */
    private long position;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Long getId() {
        return id;
    }


    public void setId(Long id) {
        this.id = id;
    }

    private long trackCount;

    public long getTrackCount() {
        return trackCount;
    }

    public void setTrackCount(long trackCount) {
        this.trackCount = trackCount;
    }

    /**
     * The arguments map to fields in order; sortOrder and lastPlayed may be null, while position
     * and trackCount must be given values.
     */
    public PlaylistEntity(Long id, Long parentId, String name, String url, long position, long trackCount,Integer sortOrder,
            Long lastPlayed) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.url = url;
        this.position = position;
        this.trackCount = trackCount;
        this.sortOrder = sortOrder;
        this.lastPlayed = lastPlayed;
    }

    public PlaylistEntity() {
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Nullable, unlike position, so "no sort order" can be told apart from 0.
     */
    private Integer sortOrder;
    private Long lastPlayed;

    public Long getLastPlayed() {
        return this.lastPlayed;
    }

    public void setLastPlayed(Long lastPlayed) {
        this.lastPlayed = lastPlayed;
    }

    /**
     * Transient, so the DAO and session are not part of the entity's serialized state.
     */
    private transient PlayListEntityDao myDao;

    private transient DaoSession daoSession;

    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity by clearing both references.
        myDao = daoSession != null ? daoSession.getPlayListEntityDao() : null;
    }

}
