/*
 * Loads album pages for one artist through BaseListPresenter, which calls fetchPage.
 * onArtistSelected sets the artist, and every fetch reads it, so until that call fetchPage passes
 * null to the repository.
 */
package unnamed;

import android.content.Context;
import com.media.datasource.MediaAlbum;
import com.media.datasource.MediaArtist;
import rx.Observable;

public class AlbumPresenter extends BaseListPresenter<AlbumContract.View, MediaAlbum> implements AlbumContract.Presenter {

    /**
     * Package-private so that AlbumPresenter_MembersInjector, in the same package, can assign it
     * during the inject call.
     */
    MediaRepository repository;
    private MediaArtist artist;

    public AlbumPresenter(Context context,
                          AlbumContract.View view) {
        super(context, context instanceof IntentHandler ? (IntentHandler) context : null, view);
        this.repository = new MediaRepositoryImpl(context.getApplicationContext());
        ((AppComponent) ComponentLocator.find(context.getApplicationContext(), "WEB_APP_COMPONENT")).inject(this);
    }

    @Override
    protected Observable<? extends Page<MediaAlbum>> fetchPage(String query, int page) {
        // query and page are not used, so every page request asks the repository for the current
        // artist's albums.
        return repository.getAlbums(artist);
    }

    @Override
    public void onResult(String query) {

    }

    @Override
    public void onArtistSelected(MediaArtist artist) {
        this.artist = artist;
    }
}
