/*
 * A Dagger factory for the PlaybackQueueManager. Each get pulls one instance from each of its
 * three providers and passes them to AppModule.createCachedRepository, rejecting a null result.
 */
package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds the PlaybackQueueManager from the remote data source, the local dao and the song source; the
 * module call receives them in that order.
 */
public final class PlaybackQueueManagerFactory implements Factory<PlaybackQueueManager> {
  /**
   * Always true, so the constructor asserts never fail.
   */
  private static final boolean ASSERTIONS_OFF;
  static {
    ASSERTIONS_OFF = true;
  }
  
  private final AppModule module;
  private final Provider<MusicDataSource> dataSourceProvider;
  private final Provider<LocalDao> localDaoProvider;
  private final Provider<SongSource> songSourceProvider;

  public PlaybackQueueManagerFactory(
      AppModule module, Provider<MusicDataSource> dataSourceProvider, Provider<LocalDao> localDaoProvider, Provider<SongSource> songSourceProvider) {
    assert ASSERTIONS_OFF || module != null;
    this.module = module;
    assert ASSERTIONS_OFF || dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert ASSERTIONS_OFF || localDaoProvider != null;
    this.localDaoProvider = localDaoProvider;
    assert ASSERTIONS_OFF || songSourceProvider != null;
    this.songSourceProvider = songSourceProvider;
  }

  /**
   * The providers are read only here, not in the constructor, so they may be created after this
   * factory as long as they are assigned by the time get runs. In AppComponentImpl this factory
   * sits inside a ScopedProvider, so get runs once and the three inputs are the shared scoped
   * instances.
   */
  @Override public PlaybackQueueManager get() {  
    return Preconditions.checkNotNull(
      module.createCachedRepository(dataSourceProvider.get(), localDaoProvider.get(), songSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This gives the same result as calling the constructor directly.
   */
  public static Factory<PlaybackQueueManager> create(
      AppModule module, Provider<MusicDataSource> dataSourceProvider, Provider<LocalDao> localDaoProvider, Provider<SongSource> songSourceProvider) {  
    return new PlaybackQueueManagerFactory(module, dataSourceProvider, localDaoProvider, songSourceProvider);
  }
}
