/*
 * Writes a value from a LocalDao provider into SearchHistoryFragment.searchRepository each time
 * injectMembers runs, implementing Dagger's MembersInjector; create only wraps the provider.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class SearchHistoryInjector implements MembersInjector<SearchHistoryFragment> {

	private final Provider<LocalDao> searchRepository;

	private static final boolean assertionsOff = true;

	public SearchHistoryInjector(Provider<LocalDao> searchRepository) {
		if (!assertionsOff && (searchRepository == null)) {
			throw new AssertionError();
		}
		this.searchRepository = searchRepository;
	}

	public static MembersInjector<SearchHistoryFragment> create(Provider<LocalDao> searchRepository) {
		return new SearchHistoryInjector(searchRepository);
	}

	@Override
	public void injectMembers(SearchHistoryFragment instance) {
		// A null fragment fails here with a message, before any field write is attempted.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.searchRepository = searchRepository.get();
	}
}
