/*
 * Holds one song's metadata as a serializable bean for the local database layer. The numeric
 * fields are boxed Long values, so an unset value stays null. A DaoSession can be attached through
 * setDaoSession, which also derives the song DAO from it. Both are transient, so a serialized copy
 * arrives with the session and the DAO null.
 */
package com.alpha.stream.data.db.entity;

import com.alpha.stream.data.db.dao.DaoSession;
import com.alpha.stream.data.db.dao.SongEntityDao;

import java.io.Serializable;
import java.util.List;

import unnamed.PlaylistEntity;

public class SongEntity implements Serializable {
    /**
     * String keys exposed for other code to use; nothing in this class reads them.
     */
    public static final String LAST_EDIT_TIME = "SONG_LAST_EDIT_TIME";
    public static final String ON_LIST_ORDINAL = "ON_LIST_ORDINAL";

    private String id;
    private String title;
    private String channelTitle;
    private String thumbnails_url;
    private Long saveTime;
    private Long duration;
    private Long pl_id;
    private Long songType;
    /**
     * Position of the song in its playlist, as read from the join table.
     */
    private Long index;
    /**
     * Boxed like the other numeric fields, so null means no edit time has been recorded.
     */
    private Long last_edit_time;

    private transient DaoSession daoSession;
    private transient SongEntityDao myDao;
    private List<PlaylistEntity> listEntity;

    public SongEntity() {
    }

    /**
     * Passing null clears both the session and the DAO, so myDao is never left pointing at a DAO
     * from an earlier session.
     */
    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getSongEntityDao() : null;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Sets only the six display and timing fields; pl_id, songType, index and last_edit_time stay
     * null until their setters run.
     */
    public SongEntity(String id, String title, String channelTitle, String thumbnails_url, Long saveTime, Long duration) {
        this.id = id;
        this.title = title;
        this.channelTitle = channelTitle;
        this.thumbnails_url = thumbnails_url;
        this.saveTime = saveTime;
        this.duration = duration;
    }

    public Long getPl_id() {
        return pl_id;
    }

    public void setPl_id(Long pl_id) {
        this.pl_id = pl_id;
    }

    public Long getSongType() {
        return songType;
    }

    public void setSongType(Long songType) {
        this.songType = songType;
    }

    @Override
    public String toString() {
        // Includes index but leaves out last_edit_time and the session fields.
        return "SongEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", channelTitle='" + channelTitle + '\'' +
                ", thumbnails_url='" + thumbnails_url + '\'' +
                ", saveTime=" + saveTime +
                ", duration=" + duration +
                ", pl_id=" + pl_id +
                ", songType=" + songType +
                ", index=" + index +
                '}';
    }


    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public Long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(Long saveTime) {
        this.saveTime = saveTime;
    }

    public String getThumbnails_url() {
        return thumbnails_url;
    }

    public void setThumbnails_url(String thumbnails_url) {
        this.thumbnails_url = thumbnails_url;
    }


    public String getChannelTitle() {
        return channelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }
    public void setIndex(Long index) {
        this.index = index;
    }
    public Long getIndex() {
        return index;
    }
    public Long getLast_edit_time() {
        return last_edit_time;
    }

    public void setLast_edit_time(Long last_edit_time) {
        this.last_edit_time = last_edit_time;
    }

    
}
