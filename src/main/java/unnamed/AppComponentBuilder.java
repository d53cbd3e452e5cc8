package unnamed;

import com.alpha.stream.ui.holder.MediaAlbumViewHolder;
import com.alpha.stream.ui.holder.MediaArtistViewHolder;
import com.alpha.stream.ui.holder.MediaSongViewHolder;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.ScopedProvider;
import okhttp3.OkHttpClient;

/**
 * The component WebApp builds for its own screens (local music and its playback manager), wired
 * like AppComponentImpl: every provider and members injector is made once in initialize, and each
 * inject method forwards to one of them. Scoped providers create their value once per component,
 * so this component holds its own HTTP client, image loader and stores.
 */
public final class AppComponentBuilder implements AppComponent {
  private Provider<Tracker> analyticsProvider;
  private Provider<OkHttpClient> httpClientProvider;
  private Provider<Picasso> imageLoaderProvider;
  private Provider<LocalDao> localDaoProvider;
  private Provider<DataSource2> dataSourceProvider;
  private Provider<MediaRepository> mediaRepositoryProvider;
  private Provider<SongSource2> songSourceProvider;
  private MembersInjector<PreferencesFragment> preferencesFragmentInjector;
  private MembersInjector<SearchResultPresenter> searchResultPresenterInjector;
  private MembersInjector<SearchKeyLoader> searchKeyLoaderInjector;
  private MembersInjector<MediaSongViewHolder> mediaSongViewHolderInjector;
  private MembersInjector<MediaAlbumViewHolder> mediaAlbumViewHolderInjector;
  private MembersInjector<MediaArtistViewHolder> mediaArtistViewHolderInjector;
  private MembersInjector<SongPresenter> songPresenterInjector;
  private MembersInjector<AlbumPresenter> albumPresenterInjector;
  private MembersInjector<ArtistPresenter> artistPresenterInjector;
  private MembersInjector<ArtistAlbumPresenter> artistAlbumPresenterInjector;
  private MembersInjector<PlaybackManager2> playbackManagerInjector;

  private AppComponentBuilder(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A provider is assigned before any factory that takes it as an argument.
   */
  private void initialize(final Builder builder) {
    this.analyticsProvider = ScopedProvider.create(ContextModuleFactory.create(builder.contextModule));
    this.httpClientProvider = ScopedProvider.create(HttpClientFactory.create(builder.appModule));
    this.imageLoaderProvider = ScopedProvider.create(ApiFactory.create(builder.appModule, httpClientProvider));
    this.localDaoProvider = ScopedProvider.create(DataSourceFactory.create(builder.appModule));
    this.dataSourceProvider = ScopedProvider.create(RepositoryFactory.create(builder.appModule, httpClientProvider, analyticsProvider));
    this.mediaRepositoryProvider = ScopedProvider.create(MediaRepositoryFactory.create(builder.appModule));
    this.songSourceProvider = ScopedProvider.create(SongSource2Factory.create(builder.appModule));
    this.preferencesFragmentInjector = PreferencesFragment_MembersInjector.create(localDaoProvider);
    this.searchResultPresenterInjector = SearchResultPresenter_MembersInjector.create(dataSourceProvider, localDaoProvider);
    this.searchKeyLoaderInjector = SearchKeyLoader_MembersInjector.create(localDaoProvider);
    this.mediaSongViewHolderInjector = MediaSongViewHolderInjector.create(imageLoaderProvider);
    this.mediaAlbumViewHolderInjector = MediaAlbumViewHolderInjector.create(imageLoaderProvider);
    this.mediaArtistViewHolderInjector = MediaArtistViewHolderInjector.create(imageLoaderProvider);
    this.songPresenterInjector = SongPresenter_MembersInjector.create(mediaRepositoryProvider);
    this.albumPresenterInjector = AlbumPresenter_MembersInjector.create(mediaRepositoryProvider);
    this.artistPresenterInjector = ArtistPresenter_MembersInjector.create(mediaRepositoryProvider);
    this.artistAlbumPresenterInjector = ArtistAlbumPresenter_MembersInjector.create(mediaRepositoryProvider);
    this.playbackManagerInjector = PlaybackManagerInjector.create(songSourceProvider);
  }

  @Override
  public Tracker getAnalyticsTracker() {
    return analyticsProvider.get();
  }

  @Override
  public void inject(PreferencesFragment preferencesFragment) {
    preferencesFragmentInjector.injectMembers(preferencesFragment);
  }

  @Override
  public void inject(SearchResultPresenter searchResultPresenter) {
    searchResultPresenterInjector.injectMembers(searchResultPresenter);
  }

  @Override
  public void inject(SearchKeyLoader searchKeyLoader) {
    searchKeyLoaderInjector.injectMembers(searchKeyLoader);
  }

  @Override
  public void inject(MediaSongViewHolder mediaSongViewHolder) {
    mediaSongViewHolderInjector.injectMembers(mediaSongViewHolder);
  }

  @Override
  public void inject(MediaAlbumViewHolder mediaAlbumViewHolder) {
    mediaAlbumViewHolderInjector.injectMembers(mediaAlbumViewHolder);
  }

  @Override
  public void inject(MediaArtistViewHolder mediaArtistViewHolder) {
    mediaArtistViewHolderInjector.injectMembers(mediaArtistViewHolder);
  }

  @Override
  public void inject(SongPresenter songPresenter) {
    songPresenterInjector.injectMembers(songPresenter);
  }

  @Override
  public void inject(AlbumPresenter albumPresenter) {
    albumPresenterInjector.injectMembers(albumPresenter);
  }

  @Override
  public void inject(ArtistPresenter artistPresenter) {
    artistPresenterInjector.injectMembers(artistPresenter);
  }

  @Override
  public void inject(ArtistAlbumPresenter artistAlbumPresenter) {
    artistAlbumPresenterInjector.injectMembers(artistAlbumPresenter);
  }

  @Override
  public void inject(PlaybackManager2 playbackManager2) {
    playbackManagerInjector.injectMembers(playbackManager2);
  }

  /**
   * Both modules are required; build throws IllegalStateException naming the first one unset.
   */
  public static final class Builder {
    private ContextModule contextModule;
    private AppModule appModule;

    private Builder() {
    }

    public AppComponent build() {
      if (contextModule == null) {
        throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new AppComponentBuilder(this);
    }

    public Builder contextModule(ContextModule contextModule) {
      if (contextModule == null) {
        throw new NullPointerException("contextModule");
      }
      this.contextModule = contextModule;
      return this;
    }

    public Builder appModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }
  }
}
