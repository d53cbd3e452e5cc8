/*
 * Groups the presenter and view interfaces for the artist list; neither adds members.
 */
package unnamed;

import com.media.datasource.MediaArtist;

public class ArtistContract {
    interface Presenter extends ControlContract.ControlView {
    }

    interface View extends ControlContract.ControlPresenter {

    }
}
