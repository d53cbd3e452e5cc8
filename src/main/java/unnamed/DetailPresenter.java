/*
 * Shows the playback queue as a one-page list. The constructor injects the queue manager and
 * registers this presenter as its observer. Each songs-ready notification reloads page one, and a
 * page fetch wraps the queue's whole playlist with null paging values. A flag keeps registration
 * to one observer entry and lets destroy unregister only what was registered.
 */
package unnamed;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.ui.detail.DetailView;

import java.util.List;
import rx.Observable;

public class DetailPresenter extends BaseListPresenter<DetailView, Song> implements SongLoadListener, DetailContract.Presenter {

    PlaybackQueueManager songRepository;

    private boolean registered;

    public DetailPresenter(DetailView view) {
        super(view.getContext(), view.getContext() instanceof IntentHandler ? (IntentHandler) view.getActivity() : null, view);

        StreamAppComponent appComponent = (StreamAppComponent) ComponentLocator.getComponent(view.getContext());
        // Injection has to run first, because register() uses the injected songRepository.
        appComponent.inject(this);
        register();
    }

    public void register() {
        if (!registered) {
            songRepository.registerObserver(this);
            registered = true;
        }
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
}
