/*
 * Implements Dagger's MembersInjector for SearchSuggestionFragment with two providers. Each
 * injectMembers call writes a LocalDao into searchKeyRepository and then a Tracker into
 * viewModelFactory, and create only forwards the providers to the constructor.
 */
package unnamed;

import com.google.android.gms.analytics.Tracker;
import com.alpha.stream.ui.home.search.SearchSuggestionFragment;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class SearchSuggestionInjector implements MembersInjector<SearchSuggestionFragment> {

	private final Provider<LocalDao> searchRepository;
	private final Provider<Tracker> viewModelProvider;

	private static final boolean assertionsOff = true;

	public SearchSuggestionInjector(Provider<LocalDao> searchRepository, Provider<Tracker> viewModelProvider) {
		// With assertionsOff always true, neither null check can throw, so null providers are
		// stored as given.
		if (!assertionsOff && (searchRepository == null)) {
			throw new AssertionError();
		}
		this.searchRepository = searchRepository;
		if (!assertionsOff && (viewModelProvider == null)) {
			throw new AssertionError();
		}
		this.viewModelProvider = viewModelProvider;
	}

	public static MembersInjector<SearchSuggestionFragment> create(Provider<LocalDao> searchRepository, Provider<Tracker> viewModelProvider) {
		return new SearchSuggestionInjector(searchRepository, viewModelProvider);
	}

	@Override
	public void injectMembers(SearchSuggestionFragment instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The fields are written in this order, so if the LocalDao provider throws,
		// viewModelFactory stays unassigned.
		instance.searchKeyRepository = searchRepository.get();
		instance.viewModelFactory = viewModelProvider.get();
	}
}
