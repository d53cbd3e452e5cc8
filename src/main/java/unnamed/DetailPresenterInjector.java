/*
 * Fills a detail presenter's queue manager field from a provider, calling get() once per injection
 * so the provider decides whether instances are shared; a null target throws NullPointerException.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class DetailPresenterInjector implements MembersInjector<DetailPresenter> {
    private final Provider<PlaybackQueueManager> songRepositoryProvider;

    public DetailPresenterInjector(Provider<PlaybackQueueManager> songRepositoryProvider) {
        // Checked only when assertions are enabled; otherwise a null provider surfaces at the
        // first injection.
        assert songRepositoryProvider != null;
        this.songRepositoryProvider = songRepositoryProvider;
    }

    public static MembersInjector<DetailPresenter> create(Provider<PlaybackQueueManager> songRepositoryProvider) {
        return new DetailPresenterInjector(songRepositoryProvider);
    }

    @Override
    public void injectMembers(DetailPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.songRepository = songRepositoryProvider.get();
        }
    }
}
