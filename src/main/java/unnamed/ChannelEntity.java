/*
 * Holds one channel's id, title and url, and once a DaoSession is attached through setDaoSession,
 * getPlaylists loads that channel's PlaylistItem list by channelId and keeps it in memory. Later
 * calls return the stored list and do not query again.
 */
package unnamed;

import com.alpha.stream.data.db.dao.ChannelEntityDao;
import com.alpha.stream.data.db.dao.DaoSession;

import java.util.List;
import org.greenrobot.greendao.DaoException;

public class ChannelEntity {
    /**
     * Stays null until the first successful getPlaylists call and is never refreshed after that.
     */
    List<PlaylistItem> playlists;

    String channelId;
    String title;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public ChannelEntity(String channelId, String title, String url) {
        this.channelId = channelId;
        this.title = title;
        this.url = url;
    }

    public ChannelEntity() {
    }

    private transient ChannelEntityDao myDao;

    private transient DaoSession daoSession;

    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears the DAO, leaving the entity detached.
        myDao = daoSession != null ? daoSession.getChannelEntityDao() : null;
    }

    /**
     * Throws DaoException when no session is attached and no list has been loaded yet.
     */
    public List<PlaylistItem> getPlaylists() {
        if (playlists == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both query, but only the first
            // result is stored.
            List<PlaylistItem> playlistsNew = daoSession.getOnlinePLEntityDao()._queryChannelEntity_Entities(channelId);
            synchronized (this) {
                if (playlists == null) {
                    playlists = playlistsNew;
                }
            }
        }
        return playlists;
    }
}
