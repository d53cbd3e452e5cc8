/*
 * Dagger members injector that sets LikedMusicPresenter's repository field from a provider.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class LikedMusicPresenterMembersInjector
    implements MembersInjector<LikedMusicPresenter> {
  private final Provider<LocalDao> repositoryProvider;

  public LikedMusicPresenterMembersInjector(Provider<LocalDao> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<LikedMusicPresenter> create(
      Provider<LocalDao> repositoryProvider) {
    return new LikedMusicPresenterMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(LikedMusicPresenter instance) {
    // A null target throws. Otherwise provider.get() is called once for each injection, so whether
    // presenters share one LocalDao depends on the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }
}
