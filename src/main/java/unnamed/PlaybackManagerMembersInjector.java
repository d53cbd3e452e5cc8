/*
 * Sets the playHistory field of a PlaybackManager from a LocalDao provider; create wraps the
 * constructor and injectMembers does the assignment.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PlaybackManagerMembersInjector implements MembersInjector<PlaybackManager> {
  private static final boolean $assertionsDisabled;
  private final Provider<LocalDao> playbackRepoProvider;

  static {
    // With this flag forced to true, the provider null check in the constructor never throws.
    $assertionsDisabled = true;
  }


  public PlaybackManagerMembersInjector(final Provider<LocalDao> playbackRepoProvider) {
    super();
    if (!$assertionsDisabled && playbackRepoProvider == null) {
      throw new AssertionError();
    }
    this.playbackRepoProvider = playbackRepoProvider;
  }


  public static MembersInjector<PlaybackManager> create(final Provider<LocalDao> playbackRepoProvider) {
    return new PlaybackManagerMembersInjector(playbackRepoProvider);
  }


  @Override
  public void injectMembers(final PlaybackManager instance) {
    if (instance == null) {
      // A null instance throws NullPointerException instead of being skipped.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    else {
      // Each injection calls provider.get() once for the instance being injected.
      instance.playHistory = this.playbackRepoProvider.get();
    }
  }
}
