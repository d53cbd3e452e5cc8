/*
 * Declares the presenter and view contracts for the album screen. Its Presenter adds artist
 * selection to SearchContract.QueryPresenter.
 */
package unnamed;

import com.media.datasource.MediaAlbum;
import com.media.datasource.MediaArtist;

public interface AlbumContract {

    interface Presenter extends SearchContract.QueryPresenter {

        void onArtistSelected(MediaArtist artist);
    }

    interface View extends SearchContract.SearchPresenter {

    }
}
