package unnamed;

import com.alpha.stream.data.db.dao.PlayListEntityDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The PLAY_LIST_ENTITY table of "webplayer.db" (WebApp.getInstallAgeDays), where WebLogin stores
 * the YouTube playlist the user picks. Its insert is greenDAO's.
 */
public class PlaylistDao extends PlayListEntityDao {

    public PlaylistDao(Database db) {
        // DaoConfig reads the table name and columns from PlayListEntityDao.class, so this
        // subclass maps the same table.
        super(new DaoConfig(db, PlayListEntityDao.class));
    }
}
