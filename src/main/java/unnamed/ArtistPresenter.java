/*
 * Supplies artist pages to the artist list view through BaseListPresenter's fetchPage hook.
 */
package unnamed;

import android.content.Context;
import com.media.datasource.MediaArtist;
import rx.Observable;

public class ArtistPresenter extends BaseListPresenter<ArtistContract.View, MediaArtist> implements ArtistContract.Presenter {

    /**
     * Package-private so that ArtistPresenter_MembersInjector can assign it when the constructor
     * calls inject.
     */
    MediaRepository repository;

    public ArtistPresenter(Context context,
                           ArtistContract.View view) {
        super(context, context instanceof IntentHandler ? (IntentHandler) context : null, view);
        this.repository = new MediaRepositoryImpl(context.getApplicationContext());
        ((AppComponent) ComponentLocator.find(context.getApplicationContext(), "WEB_APP_COMPONENT")).inject(this);
    }

    @Override
    protected Observable<? extends Page<MediaArtist>> fetchPage(String query, int page) {
        // query and page are not used, so each page request makes the same getArtists call.
        return repository.getArtists();
    }

}
