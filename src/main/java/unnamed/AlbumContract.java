package unnamed;

import com.media.datasource.MediaAlbum;
import com.media.datasource.MediaArtist;

/**
 * Album list types; the presenter also takes a selected artist.
 */
public interface AlbumContract {

    interface Presenter extends SearchContract.SearchView2 {

        void onArtistSelected(MediaArtist artist);
    }

    interface View2 extends SearchContract.SearchPresenter {

    }
}
