/*
 * Supplies album pages to the artist-album view through BaseListPresenter's fetchPage hook.
 */
package unnamed;

import android.content.Context;
import com.media.datasource.MediaAlbum;
import rx.Observable;

public class ArtistAlbumPresenter extends BaseListPresenter<ArtistAlbumContract.View, MediaAlbum> implements ArtistAlbumContract.Presenter {
    /**
     * Package-private so that ArtistAlbumPresenter_MembersInjector can assign it when the
     * constructor calls inject.
     */
    MediaRepository repository;

    public ArtistAlbumPresenter(Context context,
                                ArtistAlbumContract.View view) {
        super(context, context instanceof IntentHandler ? (IntentHandler) context : null, view);
        this.repository = new MediaRepositoryImpl(context.getApplicationContext());
        ((AppComponent) ComponentLocator.find(context.getApplicationContext(), "WEB_APP_COMPONENT")).inject(this);
    }

    @Override
    protected Observable<? extends Page<MediaAlbum>> fetchPage(String query, int page) {
        // query and page are ignored, so each page request makes the same argument-free album
        // call.
        return repository.getAlbums();
    }

}
