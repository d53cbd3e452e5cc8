/*
 * Dagger members injector that writes a queue manager from its provider into the holder's
 * package-visible songRepository field. The holder calls the component's inject from its own
 * constructor and registers as an observer right after, so this must fill the field before that
 * call returns.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Sets SearchHistoryViewHolder's songRepository from its provider.
 */
public final class SearchHistoryViewHolderInjector implements MembersInjector<SearchHistoryViewHolder> {
    private final Provider<PlaybackQueueManager> songRepositoryProvider;

    public SearchHistoryViewHolderInjector(Provider<PlaybackQueueManager> songRepositoryProvider) {
        this.songRepositoryProvider = songRepositoryProvider;
    }

    public static MembersInjector<SearchHistoryViewHolder> create(Provider<PlaybackQueueManager> songRepositoryProvider) {
        return new SearchHistoryViewHolderInjector(songRepositoryProvider);
    }

    @Override
    public void injectMembers(SearchHistoryViewHolder instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A fresh get per injection; whether holders share one queue manager depends on the
        // provider's scope.
        instance.songRepository = songRepositoryProvider.get();
    }
}
