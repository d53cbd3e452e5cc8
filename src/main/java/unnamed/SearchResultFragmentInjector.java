/*
 * Implements Dagger's MembersInjector for SearchResultFragment. The Tracker provider passed to
 * create is kept in viewModelProvider, and each injectMembers call writes one Tracker from it into
 * the fragment's viewModelFactory field.
 */
package unnamed;

import com.google.android.gms.analytics.Tracker;
import com.alpha.stream.ui.home.search.SearchResultFragment;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class SearchResultFragmentInjector implements MembersInjector<SearchResultFragment> {

	private final Provider<Tracker> viewModelProvider;

	private static final boolean assertionsOff = true;

	public SearchResultFragmentInjector(Provider<Tracker> viewModelProvider) {
		// assertionsOff is always true, so this check never throws and a null provider is stored
		// as given.
		if (!assertionsOff && (viewModelProvider == null)) {
			throw new AssertionError();
		}
		this.viewModelProvider = viewModelProvider;
	}

	public static MembersInjector<SearchResultFragment> create(Provider<Tracker> viewModelProvider) {
		return new SearchResultFragmentInjector(viewModelProvider);
	}

	@Override
	public void injectMembers(SearchResultFragment instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.viewModelFactory = viewModelProvider.get();
	}
}
