/*
 * Fills SearchResultPresenter's service and dao from two providers, reading each provider once per
 * injectMembers call. A null target throws NullPointerException. The constructor's null checks are
 * asserts and run only when assertions are enabled. The presenter's fields must stay accessible
 * from this package for these assignments to compile.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class SearchResultPresenter_MembersInjector
    implements MembersInjector<SearchResultPresenter> {
  private final Provider<MusicDataSource> serviceProvider;

  private final Provider<LocalDao> daoProvider;

  public SearchResultPresenter_MembersInjector(Provider<MusicDataSource> serviceProvider,
      Provider<LocalDao> daoProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert daoProvider != null;
    this.daoProvider = daoProvider;
  }

  public static MembersInjector<SearchResultPresenter> create(Provider<MusicDataSource> serviceProvider,
      Provider<LocalDao> daoProvider) {
    return new SearchResultPresenter_MembersInjector(serviceProvider, daoProvider);
  }

  @Override
  public void injectMembers(SearchResultPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
    instance.dao = daoProvider.get();
  }
}
