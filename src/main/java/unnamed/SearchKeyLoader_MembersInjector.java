/*
 * Assigns SearchKeyLoader.dao from a LocalDao provider on each injectMembers call and rejects a
 * null target with NullPointerException. The constructor's null check is an assert, so it runs
 * only with assertions enabled.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class SearchKeyLoader_MembersInjector implements MembersInjector<SearchKeyLoader> {
  private final Provider<LocalDao> daoProvider;

  public SearchKeyLoader_MembersInjector(Provider<LocalDao> daoProvider) {
    assert daoProvider != null;
    this.daoProvider = daoProvider;
  }

  public static MembersInjector<SearchKeyLoader> create(Provider<LocalDao> daoProvider) {
    return new SearchKeyLoader_MembersInjector(daoProvider);
  }

  @Override
  public void injectMembers(SearchKeyLoader instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dao = daoProvider.get();
  }
}
