/*
 * Groups the presenter and view interfaces for the song list; neither adds members.
 */
package unnamed;

import com.media.datasource.MediaSong;

public class SongContract {

    interface Presenter extends ControlContract.ControlView {

    }

    interface View extends ControlContract.ControlPresenter {

    }
}
