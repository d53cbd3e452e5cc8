/*
 * Supplies an AutoSearchFragment's searchRepository from a LocalDao provider under Dagger's
 * MembersInjector contract. create wraps the provider once, and each injectMembers call asks it
 * for a value and writes that value to the fragment.
 */
package unnamed;

import com.alpha.stream.ui.home.search.AutoSearchFragment;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class AutoSearchInjector implements MembersInjector<AutoSearchFragment> {

	private final Provider<LocalDao> searchRepository;

	private static final boolean assertionsOff = true;

	public AutoSearchInjector(Provider<LocalDao> searchRepository) {
		// assertionsOff is fixed at true, so this guard never throws and a null provider is stored
		// as given.
		if (!assertionsOff && (searchRepository == null)) {
			throw new AssertionError();
		}
		this.searchRepository = searchRepository;
	}

	public static MembersInjector<AutoSearchFragment> create(Provider<LocalDao> searchRepository) {
		return new AutoSearchInjector(searchRepository);
	}

	@Override
	public void injectMembers(AutoSearchFragment instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.searchRepository = searchRepository.get();
	}
}
