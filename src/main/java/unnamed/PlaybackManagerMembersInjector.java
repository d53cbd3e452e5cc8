package unnamed;

/**
 * Sets the playHistory field of PlaybackManager from the provider. The instance must not be null.
 */
public final class PlaybackManagerMembersInjector implements eft<PlaybackManager> {
  private static final boolean $assertionsDisabled;
  private final efy<LocalDao> playbackRepoProvider;

  static {
    // Assertions are switched off here permanently, so the null checks on the providers never run.
    $assertionsDisabled = true;
  }


  public PlaybackManagerMembersInjector(final efy<LocalDao> playbackRepoProvider) {
    super();
    if (!$assertionsDisabled && playbackRepoProvider == null) {
      throw new AssertionError();
    }
    this.playbackRepoProvider = playbackRepoProvider;
  }


  public static eft<PlaybackManager> create(final efy<LocalDao> playbackRepoProvider) {
    return new PlaybackManagerMembersInjector(playbackRepoProvider);
  }


  @Override
  public void a(final PlaybackManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    else {
      // A fresh value is fetched from the provider on each injection.
      instance.playHistory = this.playbackRepoProvider.b();
    }
  }
}
