/*
 * The constructor injects the repository through the app component and passes the host context as
 * IntentHandler only when it implements that interface, otherwise null.
 */
package unnamed;

import android.content.Context;
import com.alpha.stream.data.I.IPlaylist;
import rx.Observable;

/**
 * Pages through the playlists of the section ("artists" or "activities") set by onResult.
 */
public class GenresSearchPresenter extends BaseListPresenter<GenresSearchFragment, IPlaylist> implements SearchContractPresenter {
    MusicDataSource repository;
    private String query;

    public GenresSearchPresenter(Context context, GenresSearchFragment screen) {
        super(context, context instanceof IntentHandler ? (IntentHandler) context : null, screen);
        ((StreamAppComponent) ComponentLocator.get(context.getApplicationContext())).inject(this);
    }

    @Override
    protected Observable<? extends Page<IPlaylist>> fetchPage(String token, int count) {
         // count is not used, and 1 is passed as the fixed third argument; the raw Observable cast
         // lets the repository's page type be returned as Page<IPlaylist>.
         return (Observable) this.repository.fetchChannelItems(this.query, token, 1);
    }

    @Override
    public void onResult(String query) {
        this.query = query;
    }
}
