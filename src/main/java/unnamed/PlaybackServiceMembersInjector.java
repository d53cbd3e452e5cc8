/*
 * Fills two fields of PlaybackService from Dagger providers: playQueue from a PlaybackQueueManager
 * provider and playbackHistory from a SongSource provider. create wraps the constructor, and
 * injectMembers does the assignments.
 */
package unnamed;

import com.alpha.stream.playback.PlaybackService;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PlaybackServiceMembersInjector implements MembersInjector<PlaybackService> {
  private static final boolean $assertionsDisabled;
  private final Provider<SongSource> dataProvider;
  private final Provider<PlaybackQueueManager> queueProvider;

  static {
    // With this flag forced to true, neither provider null check in the constructor throws.
    $assertionsDisabled = true;
  }


  public PlaybackServiceMembersInjector(final Provider<PlaybackQueueManager> queueProvider, final Provider<SongSource> dataProvider) {
    super();
    if (!$assertionsDisabled && queueProvider == null) {
      throw new AssertionError();
    }
    this.queueProvider = queueProvider;
    if (!$assertionsDisabled && dataProvider == null) {
      throw new AssertionError();
    }
    this.dataProvider = dataProvider;
  }


  public static MembersInjector<PlaybackService> create(final Provider<PlaybackQueueManager> queueProvider, final Provider<SongSource> dataProvider) {
    return new PlaybackServiceMembersInjector(queueProvider, dataProvider);
  }


  @Override
  public void injectMembers(final PlaybackService instance) {
    if (instance == null) {
      // A null service throws NullPointerException instead of being skipped.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    else {
      // Each injection takes one fresh value from each provider.
      instance.playQueue = this.queueProvider.get();
      instance.playbackHistory = this.dataProvider.get();
    }
  }
}
