/*
 * Dagger member injector for LocalPlaybackManager; the manager's constructor reaches it through
 * its component's inject call.
 */
package unnamed;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets LocalPlaybackManager.songSource from the provider, taking a fresh provider.get() on each
 * injection. A null instance throws.
 */
public final class PlaybackManagerInjector implements MembersInjector<LocalPlaybackManager> {
  private final Provider<LocalQueueSource> provider;

  public PlaybackManagerInjector(Provider<LocalQueueSource> provider) {
    // The assert runs only when assertions are enabled; otherwise a null provider fails later, at
    // provider.get().
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<LocalPlaybackManager> create(Provider<LocalQueueSource> provider) {    return new PlaybackManagerInjector(provider);
  }

  @Override
  public void injectMembers(LocalPlaybackManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.songSource = provider.get();
  }

}
