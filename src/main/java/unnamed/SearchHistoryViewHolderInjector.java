package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Sets SearchHistoryViewHolder's songRepository from its provider.
 */
public final class SearchHistoryViewHolderInjector implements MembersInjector<SearchHistoryViewHolder> {
    private final Provider<PlaybackQueue2> songRepositoryProvider;

    public SearchHistoryViewHolderInjector(Provider<PlaybackQueue2> songRepositoryProvider) {
        this.songRepositoryProvider = songRepositoryProvider;
    }

    public static MembersInjector<SearchHistoryViewHolder> create(Provider<PlaybackQueue2> songRepositoryProvider) {
        return new SearchHistoryViewHolderInjector(songRepositoryProvider);
    }

    @Override
    public void injectMembers(SearchHistoryViewHolder instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.songRepository = songRepositoryProvider.get();
    }
}
