package unnamed;

import android.content.Context;

/**
 * Loads albums, filtered by the artist last given to onArtistSelected.
 */
public class AlbumPresenter extends BaseListPresenter<AlbumContract.View2, AlbumItem> implements AlbumContract.Presenter {

    MediaRepository repository;
    private ArtistItem artist;

    public AlbumPresenter(Context context,
                          AlbumContract.View2 view) {
        // The context is used as the intent handler only if it implements IntentHandler.
        super(context, context instanceof IntentHandler ? (IntentHandler) context : null, view);
        this.repository = new MediaRepositoryImpl(context.getApplicationContext());
        ((WebAppComponent) ComponentLocator.find(context.getApplicationContext(), "WEB_APP_COMPONENT")).inject(this);
    }

    @Override
    protected Observable2<? extends Page<AlbumItem>> fetchPage(String query, int page) {
        // artist stays null until onArtistSelected is called; the query and page are ignored.
        return repository.getAlbums(artist);
    }

    /**
     * Search results are ignored.
     */
    @Override
    public void onResult(String query) {

    }

    @Override
    public void onArtistSelected(ArtistItem artist) {
        this.artist = artist;
    }
}
