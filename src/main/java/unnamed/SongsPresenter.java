/*
 * Unlike the playlist presenters, it forwards the requested count and the page token to the
 * repository along with the current query. The repository is injected at the end of the
 * constructor.
 */
package unnamed;

import android.content.Context;

import com.alpha.stream.data.I.Song;
import rx.Observable;

/**
 * Pages through the songs of the playlist whose id is set by onResult.
 */
public class SongsPresenter extends BaseListPresenter<SongsContract.SongsContractView, Song> implements SongsContract.SongsContractPresenter {
    MusicDataSource repository;

    private String query;
    private Context context;

    public SongsPresenter(Context context, SongsContract.SongsContractView view) {
        super(context, context instanceof IntentHandler ? (IntentHandler) context : null, view);
        this.context = context;

        ((StreamAppComponent) ComponentLocator.get(context.getApplicationContext())).inject(this);
    }

    @Override
    protected Observable<? extends Page<Song>> fetchPage(String token, int count) {
        // query is null until onResult runs; count passes through unchanged, so a request for 20
        // hands 20 to getPlaylistSongs.
        return repository.getPlaylistSongs(query, token, count);
    }

    @Override
    public void onResult(String query) {
        this.query = query;
    }
}
