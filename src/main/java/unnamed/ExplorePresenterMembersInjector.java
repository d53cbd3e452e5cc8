/*
 * Dagger members injector that fills ExploreTabsPresenter's repository field by calling the
 * provider's get on each injectMembers call.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class ExplorePresenterMembersInjector implements
    MembersInjector<ExploreTabsPresenter> {
  private final Provider<MusicDataSource> repositoryProvider;

  public ExplorePresenterMembersInjector(Provider<MusicDataSource> repositoryProvider) {
    // This check runs only when Java assertions are enabled; otherwise a null provider fails
    // later, at injection.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ExploreTabsPresenter> create(Provider<MusicDataSource> repositoryProvider) {
    return new ExplorePresenterMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ExploreTabsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
