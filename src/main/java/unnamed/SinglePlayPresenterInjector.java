/*
 * Sets a single-play presenter's queue manager field from a provider, calling get() on each
 * injection so sharing is up to the provider's scope; a null target throws NullPointerException.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class SinglePlayPresenterInjector implements MembersInjector<SinglePlayPresenter> {
    private final Provider<PlaybackQueueManager> songRepositoryProvider;

    public SinglePlayPresenterInjector(Provider<PlaybackQueueManager> songRepositoryProvider) {
        // Checked only with assertions enabled; otherwise a null provider fails at the first
        // injection.
        assert songRepositoryProvider != null;
        this.songRepositoryProvider = songRepositoryProvider;
    }

    public static MembersInjector<SinglePlayPresenter> create(Provider<PlaybackQueueManager> songRepositoryProvider) {
        return new SinglePlayPresenterInjector(songRepositoryProvider);
    }

    @Override
    public void injectMembers(SinglePlayPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.songRepository = songRepositoryProvider.get();
        }
    }
}
