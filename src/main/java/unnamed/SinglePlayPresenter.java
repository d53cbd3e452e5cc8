/*
 * Shows the playback queue as a one-page list for a single-play screen. The constructor injects
 * the queue manager and registers this presenter as its observer. Each songs-ready notification
 * reloads page one, and a page fetch wraps the whole playlist with null paging values. The
 * registered flag keeps register() from adding the observer twice and lets onDestroy() unregister
 * only when registered.
 */
package unnamed;

import android.content.Context;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.ui.detail.SinglePlayView;

import java.util.List;
import rx.Observable;

public class SinglePlayPresenter extends BaseListPresenter<SinglePlayView, Song> implements SongLoadListener, SinglePlayContract.Presenter {

    PlaybackQueueManager songRepository;

    private boolean registered;

    public SinglePlayPresenter(Context context, SinglePlayView view) {
        // The intent handler is the given context when it implements IntentHandler, otherwise
        // null.
        super(context, context instanceof IntentHandler ? (IntentHandler) context : null, view);
        StreamAppComponent appComponent = (StreamAppComponent) ComponentLocator.getComponent(view.getContext());
        // Injection must come before register(), which uses songRepository.
        appComponent.inject(this);
        register();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (registered) {
            songRepository.unregisterObserver(this);
            registered = false;
        }
    }

    @Override
    protected Observable<? extends Page<Song>> fetchPage(String listId, int page) {
        return Observable.just(new Page<>(songRepository.getPlaylist(),
                null, null));
    }

    @Override
    public void onSongsReady(String restoreListId, List<Song> songList) {
        reloadPage(1);
    }

    @Override
    public void onSongReady(int estimatedIndex, Song song) {
    }

    public void register() {
        if (!registered) {
            songRepository.registerObserver(this);
            registered = true;
        }
    }
}
