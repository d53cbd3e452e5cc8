/*
 * Dagger-style injector that fills SongActionsImpl.localDao from a Provider. The provider is asked
 * again on each injectMembers call, so its scoping decides whether instances share one LocalDao. A
 * null instance throws NullPointerException.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SongActionsMembersInjector implements MembersInjector<SongActionsImpl> {
  private final Provider<LocalDao> daoProvider;

  public SongActionsMembersInjector(Provider<LocalDao> daoProvider) {  
    assert daoProvider != null;
    this.daoProvider = daoProvider;
  }

  public static MembersInjector<SongActionsImpl> create(Provider<LocalDao> daoProvider) {  
      return new SongActionsMembersInjector(daoProvider);
  }

  @Override
  public void injectMembers(SongActionsImpl instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.localDao = daoProvider.get();
  }
}
