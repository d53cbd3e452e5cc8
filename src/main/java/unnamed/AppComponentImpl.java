/*
 * A hand-assembled Dagger 2 component. It builds every application-wide binding from a
 * ContextModule and an AppModule, then injects those bindings into views, presenters, services and
 * the application. Builder.build checks that both modules are set before the constructor calls
 * initialize. Initialize wraps each module factory in a ScopedProvider, so each binding yields one
 * shared instance per component. It then creates one MembersInjector per injectable type from
 * those providers. Every inject overload just hands its argument to the matching injector, and the
 * two getters expose the analytics tracker and the LocalDao directly.
 */
package unnamed;

import dagger.internal.Preconditions;
import com.google.android.gms.analytics.Tracker;
import com.alpha.stream.playback.PlaybackService;
import com.alpha.stream.playback.WebViewPlayback;
import com.alpha.stream.ui.common.CommonSongViewHolder;
import com.alpha.stream.ui.common.PlaylistViewHolder;
import com.alpha.stream.ui.common.holder.GenresSearchViewHolder;
import com.alpha.stream.ui.common.holder.GenresViewHolder;
import com.alpha.stream.ui.common.holder.ImportPlaylistViewHolder;
import com.alpha.stream.ui.common.holder.LargePictureViewHolder;
import com.alpha.stream.ui.common.holder.LikedChannelViewHolder;
import com.alpha.stream.ui.common.holder.LocalPlaylistViewHolder;
import com.alpha.stream.ui.common.holder.LocalTrackHolder;
import com.alpha.stream.ui.common.holder.NewMusicGenresViewHolder;
import com.alpha.stream.ui.common.holder.PlaylistsViewHolder;
import com.alpha.stream.ui.common.holder.RecommendViewHolder;
import com.alpha.stream.ui.common.holder.SongPairViewHolder;
import com.alpha.stream.ui.detail.SinglePlayView;
import com.alpha.stream.ui.float_playback.detail.DetailView;
import com.alpha.stream.ui.float_playback.lock_screen.LockScreenView;
import com.alpha.stream.ui.home.explore.ExploreTabsFragment;
import com.alpha.stream.ui.home.explore.genres.TopChartAndLocalViewHolder;
import com.alpha.stream.ui.home.explore.genres.TopChartViewHolder;
import com.alpha.stream.ui.home.search.AutoSearchFragment;
import com.alpha.stream.ui.holder.MediaAlbumViewHolder;
import com.alpha.stream.ui.holder.MediaArtistViewHolder;
import com.alpha.stream.ui.holder.MediaSongViewHolder;
import com.alpha.stream.ui.home.search.SearchResultFragment;
import com.alpha.stream.ui.home.search.SearchSuggestionFragment;
import com.alpha.stream.ui.home.setting.SettingsFragment;
import com.alpha.stream.ui.lock_screen.LockScreenFragment;

import okhttp3.OkHttpClient;
import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import com.squareup.picasso.Picasso;

public final class AppComponentImpl implements StreamAppComponent {
  /**
   * Always true, so the asserts in this class check nothing.
   */
  private static final boolean ASSERTIONS_OFF;
  static {
    ASSERTIONS_OFF = true;
  }
  
  /**
   * This provider is built from the context module rather than the app module. Both
   * getAnalyticsTracker and several injectors share it, as does the data source provider.
   */
  private Provider<Tracker> analyticsProvider;
  /**
   * This provider feeds both the playback queue manager and the PlaybackService injector, so both
   * see the same song source instance.
   */
  private Provider<SongSource> songSourceProvider;
  /**
   * This single scoped client is shared by the image loader, the remote data source and the
   * feedback dialog.
   */
  private Provider<OkHttpClient> httpClientProvider;
  private Provider<Picasso> imageLoaderProvider;
  private Provider<LocalDao> localDaoProvider;
  /**
   * ConfigFactory fills this provider from AppModule.createDatabaseHelper. It is used only by the
   * playlist, common song and local playlist view holder injectors.
   */
  private Provider<DrawableProvider> drawableProvider;
  private Provider<MusicDataSource> dataSourceProvider;
  /**
   * This provider depends on the data source, local dao and song source providers, so it must be
   * created after all three.
   */
  private Provider<PlaybackQueueManager> playbackQueueProvider;
  /**
   * The only consumer of this provider is the WebViewPlayback injector.
   */
  private Provider<EventTracker> eventTrackerProvider;
  /**
   * This provider is consumed only by the song, album, artist and artist-album presenter
   * injectors.
   */
  private Provider<MediaRepository> mediaRepositoryProvider;
  /**
   * The only consumer of this provider is the LocalPlaybackManager injector.
   */
  private Provider<LocalQueueSource> localQueueSourceProvider;
  /**
   * Each injector field is created once in initialize and reused by every later inject call for
   * its type.
   */
  private MembersInjector<PlaylistViewHolder> playlistViewHolderInjector;
  private MembersInjector<TrackListAdapter> trackListAdapterInjector;
  private MembersInjector<FeedbackDialog> feedbackDialogInjector;
  private MembersInjector<GenresSearchViewHolder> genresSearchViewHolderInjector;
  private MembersInjector<LockScreenFragment> lockScreenFragmentInjector;
  private MembersInjector<GenresSearchPresenter> genresSearchPresenterInjector;
  private MembersInjector<SettingsFragment> settingsFragmentInjector;
  private MembersInjector<LikedChannelViewHolder> likedChannelViewHolderInjector;
  private MembersInjector<SearchSuggestionFragment> searchSuggestionInjector;
  private MembersInjector<DetailView> floatDetailViewInjector;
  private MembersInjector<CommonSongViewHolder> commonSongViewHolderInjector;
  private MembersInjector<PlayerController> playerControllerInjector;
  private MembersInjector<SearchHistoryViewHolder> searchHistoryViewHolderInjector;
  private MembersInjector<StreamApplication> applicationInjector;
  private MembersInjector<com.alpha.stream.ui.detail.DetailView> detailViewInjector;
  private MembersInjector<GenresViewHolder> genresViewHolderInjector;
  private MembersInjector<PlaybackService> playbackServiceInjector;
  private MembersInjector<GenresPresenter> genresPresenterInjector;
  private MembersInjector<PlaylistSearchPresenter> playlistSearchPresenterInjector;
  private MembersInjector<PlaybackManager> playbackManagerInjector;
  private MembersInjector<ExploreTabsFragment> exploreTabsFragmentInjector;
  private MembersInjector<SearchResultFragment> searchResultFragmentInjector;
  private MembersInjector<SongActionsImpl> songActionsInjector;
  private MembersInjector<PreferencesFragment> preferencesFragmentInjector;
  private MembersInjector<LocalTrackHolder> localTrackHolderInjector;
  private MembersInjector<LikedMusicPresenter> likedMusicPresenterInjector;
  private MembersInjector<AutoSearchFragment> autoSearchInjector;
  private MembersInjector<SearchResultPresenter> searchResultPresenterInjector;
  private MembersInjector<SongsPresenter> songsPresenterInjector;
  private MembersInjector<HistoryPresenter> historyPresenterInjector;
  private MembersInjector<LockScreenView> lockScreenViewInjector;
  private MembersInjector<WebSettingsFragment> webSettingsFragmentInjector;
  private MembersInjector<SearchHistoryFragment> searchHistoryFragmentInjector;
  private MembersInjector<DetailPresenter> detailPresenterInjector;
  private MembersInjector<SearchKeyLoader> searchKeyLoaderInjector;
  private MembersInjector<LargePictureViewHolder> largePictureViewHolderInjector;
  private MembersInjector<RecommendViewHolder> recommendViewHolderInjector;
  private MembersInjector<SongPairViewHolder> songPairViewHolderInjector;
  private MembersInjector<PlaylistsPresenter> playlistsPresenterInjector;
  private MembersInjector<NewMusicGenresViewHolder> newMusicGenresViewHolderInjector;
  private MembersInjector<PlaylistsViewHolder> playlistsViewHolderInjector;
  private MembersInjector<SinglePlayView> singlePlayViewInjector;
  private MembersInjector<ExploreTabsPresenter> exploreTabsPresenterInjector;
  private MembersInjector<TopChartViewHolder> topChartViewHolderInjector;
  private MembersInjector<TopChartAndLocalViewHolder> topChartAndLocalViewHolderInjector;
  private MembersInjector<BannerViewHolder> bannerViewHolderInjector;
  private MembersInjector<WebViewPlayback> webViewPlaybackInjector;
  private MembersInjector<TopChartPresenter> topChartPresenterInjector;
  private MembersInjector<LocalPlaylistViewHolder> localPlaylistViewHolderInjector;
  private MembersInjector<SinglePlayPresenter> singlePlayPresenterInjector;
  private MembersInjector<PlaylistImporter> playlistImporterInjector;
  private MembersInjector<MediaSongViewHolder> mediaSongViewHolderInjector;
  private MembersInjector<MediaAlbumViewHolder> mediaAlbumViewHolderInjector;
  private MembersInjector<MediaArtistViewHolder> mediaArtistViewHolderInjector;
  private MembersInjector<SongPresenter> songPresenterInjector;
  private MembersInjector<AlbumPresenter> albumPresenterInjector;
  private MembersInjector<ArtistPresenter> artistPresenterInjector;
  private MembersInjector<ArtistAlbumPresenter> artistAlbumPresenterInjector;
  private MembersInjector<LocalPlaybackManager> localPlaybackManagerInjector;

  /**
   * The constructor is reachable only through Builder.build, which has already rejected missing
   * modules.
   */
  private AppComponentImpl(Builder builder) {  
    assert ASSERTIONS_OFF || builder != null;
    initialize(builder);
  }

  /**
   * Callers must set both modules on the returned builder before build.
   */
  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
      // ScopedProvider keeps the first value its factory returns and hands back that same instance
      // afterwards, which makes each binding a per-component singleton.
      this.analyticsProvider = ScopedProvider.create(ContextModuleFactory.create(builder.contextModule));
      this.songSourceProvider = ScopedProvider.create(CacheFactory.create(builder.appModule));
      this.httpClientProvider = ScopedProvider.create(HttpClientFactory.create(builder.appModule));
      this.imageLoaderProvider = ScopedProvider.create(ApiFactory.create(builder.appModule, httpClientProvider));
      this.localDaoProvider = ScopedProvider.create(DataSourceFactory.create(builder.appModule));
      this.drawableProvider = ScopedProvider.create(ConfigFactory.create(builder.appModule));
      this.dataSourceProvider = ScopedProvider.create(RepositoryFactory.create(builder.appModule, httpClientProvider, analyticsProvider));
      // PlaybackQueueManagerFactory gets the already scoped data source, local dao and song
      // source, so the queue manager shares those instances with every other consumer.
      this.playbackQueueProvider = ScopedProvider.create(PlaybackQueueManagerFactory.create(builder.appModule, dataSourceProvider, localDaoProvider, songSourceProvider));
      this.eventTrackerProvider = ScopedProvider.create(InjectorGraphFactory.create(builder.appModule));
      // From here on only injectors are built. The shown PlayerMembersInjector calls get only
      // inside injectMembers, so a binding it uses is not built until the first matching inject
      // call.
      this.playlistViewHolderInjector = PlaylistViewHolderInjector.create(imageLoaderProvider, drawableProvider);
      this.trackListAdapterInjector = TrackListAdapterMembersInjector.create(imageLoaderProvider);
      this.feedbackDialogInjector = FeedbackDialogMembersInjector.create(httpClientProvider);
      this.genresSearchViewHolderInjector = GenresSearchViewHolderInjector.create(imageLoaderProvider);
      this.lockScreenFragmentInjector = LockScreenFragment_MembersInjector.create(imageLoaderProvider, localDaoProvider);
      this.genresSearchPresenterInjector = GenresSearchPresenterMembersInjector.create(dataSourceProvider);
      this.settingsFragmentInjector = SettingsFragment_MembersInjector.create(analyticsProvider, localDaoProvider);
      this.likedChannelViewHolderInjector = LikedChannelViewHolderInjector.create(imageLoaderProvider);
      this.searchSuggestionInjector = SearchSuggestionInjector.create(localDaoProvider, analyticsProvider);
      this.floatDetailViewInjector = FloatDetailViewInjector.create(localDaoProvider);
      this.commonSongViewHolderInjector = CommonSongViewHolderInjector.create(imageLoaderProvider, drawableProvider);
      this.playerControllerInjector = PlayerController_MembersInjector.create(dataSourceProvider);
      this.searchHistoryViewHolderInjector = SearchHistoryViewHolderInjector.create(playbackQueueProvider);
      // StreamApplication is handled by PlayerMembersInjector, which sets only its analytics
      // field.
      this.applicationInjector = PlayerMembersInjector.create(analyticsProvider);
      this.detailViewInjector = DetailViewInjector.create(localDaoProvider);
      this.genresViewHolderInjector = GenresViewHolderInjector.create(imageLoaderProvider);
      this.playbackServiceInjector = PlaybackServiceMembersInjector.create(playbackQueueProvider, songSourceProvider);
      this.genresPresenterInjector = GenresPresenterMembersInjector.create(dataSourceProvider);
      this.playlistSearchPresenterInjector = PlaylistSearchPresenter_MembersInjector.create(dataSourceProvider);
      this.playbackManagerInjector = PlaybackManagerMembersInjector.create(localDaoProvider);
      this.exploreTabsFragmentInjector = ExploreTabsFragmentMembersInjector.create(analyticsProvider, imageLoaderProvider);
      this.searchResultFragmentInjector = SearchResultFragmentInjector.create(analyticsProvider);
      this.songActionsInjector = SongActionsMembersInjector.create(localDaoProvider);
      this.preferencesFragmentInjector = PreferencesFragment_MembersInjector.create(localDaoProvider);
      this.localTrackHolderInjector = LocalTrackViewHolderInjector.create(imageLoaderProvider);
      this.likedMusicPresenterInjector = LikedMusicPresenterMembersInjector.create(localDaoProvider);
      this.autoSearchInjector = AutoSearchInjector.create(localDaoProvider);
      this.searchResultPresenterInjector = SearchResultPresenter_MembersInjector.create(dataSourceProvider, localDaoProvider);
      this.songsPresenterInjector = SongsPresenterMembersInjector.create(dataSourceProvider);
      this.historyPresenterInjector = HistoryPresenterMembersInjector.create(localDaoProvider);
      this.lockScreenViewInjector = LockScreenViewInjector.create(imageLoaderProvider, localDaoProvider);
      this.webSettingsFragmentInjector = SettingsFragmentMembersInjector.create(localDaoProvider);
      this.searchHistoryFragmentInjector = SearchHistoryInjector.create(localDaoProvider);
      // DetailPresenter and SinglePlayPresenter both receive the same scoped playback queue
      // manager.
      this.detailPresenterInjector = DetailPresenterInjector.create(playbackQueueProvider);
      this.searchKeyLoaderInjector = SearchKeyLoader_MembersInjector.create(localDaoProvider);
      this.largePictureViewHolderInjector = LargePictureViewHolderInjector.create(imageLoaderProvider);
      this.recommendViewHolderInjector = RecommendViewHolderInjector.create(imageLoaderProvider);
      this.songPairViewHolderInjector = SongPairViewHolderInjector.create(imageLoaderProvider);
      this.playlistsPresenterInjector = PlaylistsPresenterMembersInjector.create(dataSourceProvider);
      this.newMusicGenresViewHolderInjector = NewMusicGenresViewHolderInjector.create(imageLoaderProvider);
      this.playlistsViewHolderInjector = PlaylistsViewHolderInjector.create(imageLoaderProvider);
      this.singlePlayViewInjector = SinglePlayViewInjector.create(localDaoProvider, imageLoaderProvider);
      this.exploreTabsPresenterInjector = ExplorePresenterMembersInjector.create(dataSourceProvider);
      this.topChartViewHolderInjector = TopChartViewHolderMembersInjector.create(imageLoaderProvider);
      this.topChartAndLocalViewHolderInjector = TopChartAndLocalViewHolderMembersInjector.create(imageLoaderProvider);
      this.bannerViewHolderInjector = BannerViewHolderInjector.create(imageLoaderProvider);
      this.webViewPlaybackInjector = WebViewPlaybackInjector.create(localDaoProvider, eventTrackerProvider);
      // TopChartPresenter is filled by SearchResultInjector, with the data source and local dao
      // providers.
      this.topChartPresenterInjector = SearchResultInjector.create(dataSourceProvider, localDaoProvider);
      this.localPlaylistViewHolderInjector = LocalPlaylistViewHolderInjector.create(imageLoaderProvider, drawableProvider);
      this.singlePlayPresenterInjector = SinglePlayPresenterInjector.create(playbackQueueProvider);
      this.playlistImporterInjector = PlaylistImporterMembersInjector.create(localDaoProvider);
      // The local-music screens, the same bindings as the component WebApp builds.
      this.mediaRepositoryProvider = ScopedProvider.create(MediaRepositoryFactory.create(builder.appModule));
      // These two providers are created before the injectors below that consume them.
      this.localQueueSourceProvider = ScopedProvider.create(LocalQueueSourceFactory.create(builder.appModule));
      this.mediaSongViewHolderInjector = MediaSongViewHolderInjector.create(imageLoaderProvider);
      this.mediaAlbumViewHolderInjector = MediaAlbumViewHolderInjector.create(imageLoaderProvider);
      this.mediaArtistViewHolderInjector = MediaArtistViewHolderInjector.create(imageLoaderProvider);
      this.songPresenterInjector = SongPresenter_MembersInjector.create(mediaRepositoryProvider);
      this.albumPresenterInjector = AlbumPresenter_MembersInjector.create(mediaRepositoryProvider);
      this.artistPresenterInjector = ArtistPresenter_MembersInjector.create(mediaRepositoryProvider);
      this.artistAlbumPresenterInjector = ArtistAlbumPresenter_MembersInjector.create(mediaRepositoryProvider);
      this.localPlaybackManagerInjector = PlaybackManagerInjector.create(localQueueSourceProvider);
  }

  @Override
  public Tracker getAnalyticsTracker() {  
    // The first call builds the tracker through the context module, and every later call returns
    // that same tracker.
    return analyticsProvider.get();
  }

  @Override
  public LocalDao getDataSource() {  
    // Despite the method name, this returns the scoped LocalDao, not the MusicDataSource binding.
    return localDaoProvider.get();
  }

  @Override
  public void inject(TrackListAdapter trackListAdapter) {  
    // The adapter receives only the image loader.
    trackListAdapterInjector.injectMembers(trackListAdapter);
  }

  @Override
  public void inject(ImportPlaylistViewHolder importPlaylistViewHolder) {  
    // Unlike the other inject methods this one uses MembersInjectors.noOp() rather than a field
    // set in initialize.
    MembersInjectors.<ImportPlaylistViewHolder>noOp().injectMembers(importPlaylistViewHolder);
  }

  @Override
  public void inject(FeedbackDialog dlg) {  
    // The dialog receives the shared OkHttpClient.
    feedbackDialogInjector.injectMembers(dlg);
  }

  @Override
  public void inject(GenresSearchViewHolder viewHolder) {  
    genresSearchViewHolderInjector.injectMembers(viewHolder);
  }

  @Override
  public void inject(LockScreenFragment lockScreenFragment) {  
    // The fragment receives the image loader and the local dao.
    lockScreenFragmentInjector.injectMembers(lockScreenFragment);
  }

  @Override
  public void inject(GenresSearchPresenter v) {  
    genresSearchPresenterInjector.injectMembers(v);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {  
    // The settings fragment receives the analytics tracker and the local dao.
    settingsFragmentInjector.injectMembers(settingsFragment);
  }

  @Override
  public void inject(LikedChannelViewHolder likedChannelViewHolder) {  
    likedChannelViewHolderInjector.injectMembers(likedChannelViewHolder);
  }

  @Override
  public void inject(SearchSuggestionFragment searchSuggestionFragment) {  
    // The fragment receives the local dao and the analytics tracker.
    searchSuggestionInjector.injectMembers(searchSuggestionFragment);
  }

  @Override
  public void inject(DetailView detailView) {  
    // This overload takes the float-playback DetailView, while the ui.detail DetailView overload
    // below uses detailViewInjector. Java chooses between them by the argument's static type, and
    // both injectors receive only the local dao.
    floatDetailViewInjector.injectMembers(detailView);
  }

  @Override
  public void inject(CommonSongViewHolder valueHolder) {  
    commonSongViewHolderInjector.injectMembers(valueHolder);
  }

  @Override
  public void inject(SearchHistoryViewHolder searchHistoryViewHolder) {  
    // The holder receives the playback queue manager.
    searchHistoryViewHolderInjector.injectMembers(searchHistoryViewHolder);
  }

  @Override
  public void inject(StreamApplication application) {  
    // PlayerMembersInjector throws NullPointerException for a null application.
    applicationInjector.injectMembers(application);
  }

  @Override
  public void inject(com.alpha.stream.ui.detail.DetailView detailView) {  
    detailViewInjector.injectMembers(detailView);
  }

  @Override
  public void inject(GenresViewHolder genresViewHolder) {  
    genresViewHolderInjector.injectMembers(genresViewHolder);
  }

  @Override
  public void inject(PlaybackService playbackService) {  
    // The service receives the playback queue manager and the song source, the same instances the
    // queue manager itself was built with.
    playbackServiceInjector.injectMembers(playbackService);
  }

  @Override
  public void inject(GenresPresenter p) {  
    genresPresenterInjector.injectMembers(p);
  }

  @Override
  public void inject(PlaybackManager playbackManager) {  
    // The online PlaybackManager gets the local dao. LocalPlaybackManager, further down, is a
    // separate type that gets the local queue source instead.
    playbackManagerInjector.injectMembers(playbackManager);
  }

  @Override
  public void inject(ExploreTabsFragment exploreFragment) {  
    // The fragment receives the analytics tracker and the image loader.
    exploreTabsFragmentInjector.injectMembers(exploreFragment);
  }

  @Override
  public void inject(SearchResultFragment searchResultFragment) {  
    searchResultFragmentInjector.injectMembers(searchResultFragment);
  }

  @Override
  public void inject(SongActionsImpl songActionsImpl) {  
    songActionsInjector.injectMembers(songActionsImpl);
  }

  @Override
  public void inject(PreferencesFragment preferencesFragment) {  
    preferencesFragmentInjector.injectMembers(preferencesFragment);
  }

  @Override
  public void inject(LocalTrackHolder localTrackHolder) {  
    localTrackHolderInjector.injectMembers(localTrackHolder);
  }

  @Override
  public void inject(LikedMusicPresenter presenter) {  
    likedMusicPresenterInjector.injectMembers(presenter);
  }

  @Override
  public void inject(AutoSearchFragment autoSearchFragment) {  
    autoSearchInjector.injectMembers(autoSearchFragment);
  }

  @Override
  public void inject(SearchResultPresenter presenter) {  
    // The presenter receives the remote data source and the local dao.
    searchResultPresenterInjector.injectMembers(presenter);
  }

  @Override
  public void inject(SongsPresenter presenter) {  
    songsPresenterInjector.injectMembers(presenter);
  }

  @Override
  public void inject(HistoryPresenter presenter) {  
    historyPresenterInjector.injectMembers(presenter);
  }

  @Override
  public void inject(LockScreenView lockScreenView) {  
    // The view receives the image loader and the local dao.
    lockScreenViewInjector.injectMembers(lockScreenView);
  }

  @Override
  public void inject(WebSettingsFragment webSettingsFragment) {  
    webSettingsFragmentInjector.injectMembers(webSettingsFragment);
  }

  @Override
  public void inject(SearchHistoryFragment searchHistoryFragment) {  
    searchHistoryFragmentInjector.injectMembers(searchHistoryFragment);
  }

  @Override
  public void inject(DetailPresenter detailPresenter) {  
    detailPresenterInjector.injectMembers(detailPresenter);
  }

  @Override
  public void inject(SearchKeyLoader searchKeyLoader) {  
    searchKeyLoaderInjector.injectMembers(searchKeyLoader);
  }

  @Override
  public void inject(LargePictureViewHolder largePictureViewHolder) {  
    largePictureViewHolderInjector.injectMembers(largePictureViewHolder);
  }

  @Override
  public void inject(RecommendViewHolder recommendViewHolder) {  
    recommendViewHolderInjector.injectMembers(recommendViewHolder);
  }

  @Override
  public void inject(SongPairViewHolder songPairViewHolder) {  
    songPairViewHolderInjector.injectMembers(songPairViewHolder);
  }

  @Override
  public void inject(PlaylistsPresenter p) {  
    playlistsPresenterInjector.injectMembers(p);
  }

  @Override
  public void inject(NewMusicGenresViewHolder newMusicGenresViewHolder) {  
    newMusicGenresViewHolderInjector.injectMembers(newMusicGenresViewHolder);
  }

  @Override
  public void inject(PlaylistsViewHolder playlistsViewHolder) {  
    playlistsViewHolderInjector.injectMembers(playlistsViewHolder);
  }

  @Override
  public void inject(SinglePlayView singlePlayView) {  
    // The view receives the local dao and the image loader.
    singlePlayViewInjector.injectMembers(singlePlayView);
  }

  @Override
  public void inject(ExploreTabsPresenter presenter) {  
    exploreTabsPresenterInjector.injectMembers(presenter);
  }

  @Override
  public void inject(TopChartViewHolder topChartViewHolder) {  
    topChartViewHolderInjector.injectMembers(topChartViewHolder);
  }

  @Override
  public void inject(TopChartAndLocalViewHolder topChartAndLocalViewHolder) {  
    topChartAndLocalViewHolderInjector.injectMembers(topChartAndLocalViewHolder);
  }

  @Override
  public void inject(BannerViewHolder bannerViewHolder) {  
    bannerViewHolderInjector.injectMembers(bannerViewHolder);
  }

  @Override
  public void inject(WebViewPlayback webViewPlayback) {  
    // The WebViewPlayback receives the local dao and the event tracker.
    webViewPlaybackInjector.injectMembers(webViewPlayback);
  }

  @Override
  public void inject(TopChartPresenter presenter) {  
    topChartPresenterInjector.injectMembers(presenter);
  }

  @Override
  public void inject(LocalPlaylistViewHolder localPlaylistViewHolder) {  
    localPlaylistViewHolderInjector.injectMembers(localPlaylistViewHolder);
  }

  @Override
  public void inject(SinglePlayPresenter presenter) {  
    singlePlayPresenterInjector.injectMembers(presenter);
  }

  @Override
  public void inject(PlaylistImporter importer) {  
    playlistImporterInjector.injectMembers(importer);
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
    // The four local-media presenters from here on each receive only the media repository.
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
  public void inject(LocalPlaybackManager localPlaybackManager) {
    // The manager receives only the local queue source.
    localPlaybackManagerInjector.injectMembers(localPlaybackManager);
  }

  /**
   * Collects the two required modules. Each build makes a new component with its own scoped
   * instances, even when the same module objects are reused.
   */
  public static final class Builder {
    private ContextModule contextModule;
    private AppModule appModule;
    
    private Builder() {  
    }
    
    public StreamAppComponent build() {  
      // A missing module fails here with an IllegalStateException naming its class, rather than
      // later during initialize.
      if (contextModule == null) {
        throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(this);
    }
    
    public Builder contextModule(ContextModule contextModule) {  
      // Preconditions.checkNotNull throws NullPointerException at once for a null module.
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }
    
    public Builder appModule(AppModule appModule) {  
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
