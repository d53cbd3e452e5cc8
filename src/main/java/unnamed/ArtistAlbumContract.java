/*
 * Groups the presenter and view interfaces for the artist-album screen; neither interface adds
 * members of its own.
 */
package unnamed;

import com.media.datasource.MediaAlbum;

public class ArtistAlbumContract {

    interface Presenter extends ControlContract.ControlView {

    }

    interface View extends ControlContract.ControlPresenter {

    }
}
