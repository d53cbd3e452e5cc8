/*
 * Injects a TopChartPresenter rather than a fragment: dataSource gets a MusicDataSource and
 * localDao gets a LocalDao, each pulled from its own provider during injectMembers. create only
 * forwards both providers to the constructor.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class SearchResultInjector implements MembersInjector<TopChartPresenter> {

	private final Provider<MusicDataSource> searchRepository;
	private final Provider<LocalDao> historyRepository;

	private static final boolean assertionsOff = true;

	public SearchResultInjector(Provider<MusicDataSource> searchRepository, Provider<LocalDao> historyRepository) {
		// Both guards depend on assertionsOff, which is always true, so neither can throw.
		if (!assertionsOff && (searchRepository == null)) {
			throw new AssertionError();
		}
		this.searchRepository = searchRepository;
		if (!assertionsOff && (historyRepository == null)) {
			throw new AssertionError();
		}
		this.historyRepository = historyRepository;
	}

	public static MembersInjector<TopChartPresenter> create(Provider<MusicDataSource> searchRepository, Provider<LocalDao> historyRepository) {
		return new SearchResultInjector(searchRepository, historyRepository);
	}

	@Override
	public void injectMembers(TopChartPresenter instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// dataSource is set first, so if its provider throws, localDao is left unassigned.
		instance.dataSource = searchRepository.get();
		instance.localDao = historyRepository.get();
	}
}
