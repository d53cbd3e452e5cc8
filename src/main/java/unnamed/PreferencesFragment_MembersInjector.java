/*
 * Sets PreferencesFragment.dao from a LocalDao provider each time injectMembers runs, and throws
 * NullPointerException for a null target. The constructor's null check is an assert, active only
 * when assertions are enabled.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class PreferencesFragment_MembersInjector implements MembersInjector<PreferencesFragment> {
  private final Provider<LocalDao> daoProvider;

  public PreferencesFragment_MembersInjector(Provider<LocalDao> daoProvider) {
    assert daoProvider != null;
    this.daoProvider = daoProvider;
  }

  public static MembersInjector<PreferencesFragment> create(Provider<LocalDao> daoProvider) {
    return new PreferencesFragment_MembersInjector(daoProvider);
  }

  @Override
  public void injectMembers(PreferencesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dao = daoProvider.get();
  }
}
