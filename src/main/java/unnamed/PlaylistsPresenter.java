/*
 * Each page request passes the current query and page token to the injected repository. Because
 * query is set only by onResult, any fetch made before onResult sends null.
 */
package unnamed;

import android.content.Context;
import com.alpha.stream.data.I.IPlaylist;

import com.alpha.stream.ui.home.explore.genres.playlist.PlaylistsView;
import rx.Observable;

/**
 * Pages through the playlists of the channel or section named by onResult for PlaylistsView.
 */
public class PlaylistsPresenter extends BaseListPresenter<PlaylistsView, IPlaylist> implements PlaylistsContract.PlaylistsContractPresenter {
    MusicDataSource repository;

    private String query;
    private Context context;

    public PlaylistsPresenter(Context context, PlaylistsView screen) {
        super(context, context instanceof IntentHandler ? (IntentHandler) context : null, screen);
        this.context = context;

        ((StreamAppComponent) ComponentLocator.get(context.getApplicationContext())).inject(this);
    }

    @Override
    protected Observable<? extends Page<IPlaylist>> fetchPage(String token, int count) {
        // The count is not forwarded; the fixed 1 and the raw cast match GenresSearchPresenter's
        // channel fetch.
        return (Observable) repository.fetchChannelItems(query,token, 1);
    }


    @Override
    public void onResult(String query) {
        this.query = query;
    }
}
