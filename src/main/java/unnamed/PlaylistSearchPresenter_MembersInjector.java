/*
 * Fills PlaylistSearchPresenter.service from a MusicDataSource provider, reading the provider once
 * per injectMembers call. A null instance is rejected with NullPointerException. The constructor's
 * null check is an assert, so it runs only when Java assertions are enabled.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class PlaylistSearchPresenter_MembersInjector
    implements MembersInjector<PlaylistSearchPresenter> {
  private final Provider<MusicDataSource> serviceProvider;

  public PlaylistSearchPresenter_MembersInjector(Provider<MusicDataSource> serviceProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<PlaylistSearchPresenter> create(
      Provider<MusicDataSource> serviceProvider) {
    return new PlaylistSearchPresenter_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(PlaylistSearchPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }
}
