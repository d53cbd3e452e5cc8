/*
 * Dagger members injector that sets HistoryPresenter's repository field from a provider.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class HistoryPresenterMembersInjector implements MembersInjector<HistoryPresenter> {
  private final Provider<LocalDao> repositoryProvider;

  public HistoryPresenterMembersInjector(Provider<LocalDao> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<HistoryPresenter> create(Provider<LocalDao> repositoryProvider) {
    return new HistoryPresenterMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(HistoryPresenter instance) {
    // A null target throws. Otherwise provider.get() is called once for each injection, so whether
    // presenters share one LocalDao depends on the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
