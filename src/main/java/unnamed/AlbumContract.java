package unnamed;

/**
 * Album list types; the presenter also takes a selected artist.
 */
public interface AlbumContract {

    interface Presenter extends SearchContract.SearchView2 {

        void onArtistSelected(ArtistItem artist);
    }

    interface View2 extends SearchContract.SearchPresenter<Presenter, AlbumItem> {

    }
}
