/*
 * Supplies song pages to the song list view through BaseListPresenter's fetchPage hook.
 */
package unnamed;

import android.content.Context;
import com.media.datasource.MediaSong;
import rx.Observable;

public class SongPresenter extends BaseListPresenter<SongContract.View, MediaSong> implements SongContract.Presenter {

    /**
     * Package-private so that SongPresenter_MembersInjector can assign it when the constructor
     * calls inject.
     */
    MediaRepository repository;

    public SongPresenter(Context context,
                         SongContract.View view) {
        super(context, context instanceof IntentHandler ? (IntentHandler) context : null, view);
        this.repository = new MediaRepositoryImpl(context.getApplicationContext());
        ((AppComponent) ComponentLocator.find(context.getApplicationContext(), "WEB_APP_COMPONENT")).inject(this);
    }

    @Override
    protected Observable<? extends Page<MediaSong>> fetchPage(String query, int page) {
        // The (String) cast selects the String overload of getSongs for a null argument. query and
        // page are ignored, so every page makes the same call.
        return repository.getSongs((String) null);
    }

}
