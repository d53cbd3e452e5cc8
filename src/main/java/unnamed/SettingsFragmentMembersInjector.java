/*
 * Dagger injector for WebSettingsFragment: create wraps a LocalDao provider, and injectMembers
 * asks that provider for a value on every call, so any sharing of the DAO is up to the provider.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected field on WebSettingsFragment from the provider, creating no other object.
 */
public final class SettingsFragmentMembersInjector implements MembersInjector<WebSettingsFragment> {
  private final Provider<LocalDao> provider;

  public SettingsFragmentMembersInjector(Provider<LocalDao> provider) {  assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<WebSettingsFragment> create(Provider<LocalDao> provider) {
      return new SettingsFragmentMembersInjector(provider);
  }

  @Override
  public void injectMembers(WebSettingsFragment instance) {
    // A null instance fails at once with an explicit message instead of a bare dereference on the
    // assignment below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.searchHistory = provider.get();
  }
}
