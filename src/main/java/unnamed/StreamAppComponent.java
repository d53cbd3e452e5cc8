/*
 * Declares the members-injection entry points of the app's dependency graph: each inject overload
 * fills the injectable members of the object passed in, and the interface also inherits
 * getDataSource from DataSourceComponent. StreamApplication builds the implementation through
 * AppComponentImpl.builder with a ContextModule and an AppModule, then hands it out from
 * getSystemService under ComponentLocator.SERVICE_NAME. Java picks the overload by the argument's
 * static type, and only members visible through that parameter type are filled.
 */
package unnamed;

import com.alpha.stream.playback.PlaybackService;
import com.alpha.stream.playback.WebViewPlayback;
import com.alpha.stream.ui.common.CommonSongViewHolder;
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
import com.alpha.stream.ui.detail.DetailView;
import com.alpha.stream.ui.detail.SinglePlayView;
import com.alpha.stream.ui.float_playback.lock_screen.LockScreenView;
import com.alpha.stream.ui.home.explore.ExploreTabsFragment;
import com.alpha.stream.ui.home.explore.genres.TopChartAndLocalViewHolder;
import com.alpha.stream.ui.home.explore.genres.TopChartViewHolder;
import com.alpha.stream.ui.home.search.AutoSearchFragment;
import com.alpha.stream.ui.home.search.SearchResultFragment;
import com.alpha.stream.ui.home.search.SearchSuggestionFragment;
import com.alpha.stream.ui.home.setting.SettingsFragment;
import com.alpha.stream.ui.lock_screen.LockScreenFragment;

/**
 * Extending DataSourceComponent, which itself extends AppComponent, makes the accessors declared
 * there part of this component too.
 */
public interface StreamAppComponent extends DataSourceComponent {

    void inject(PlaybackService playbackService);

    void inject(WebViewPlayback webViewPlayback);

    void inject(CommonSongViewHolder commonSongViewHolder);

    void inject(GenresSearchViewHolder genresSearchViewHolder);

    void inject(GenresViewHolder genresViewHolder);

    void inject(ImportPlaylistViewHolder importPlaylistViewHolder);

    void inject(LargePictureViewHolder largePictureViewHolder);

    void inject(LikedChannelViewHolder likedChannelViewHolder);

    void inject(LocalPlaylistViewHolder localPlaylistViewHolder);

    void inject(LocalTrackHolder localTrackHolder);

    void inject(NewMusicGenresViewHolder newMusicGenresViewHolder);

    void inject(PlaylistsViewHolder playlistsViewHolder);

    void inject(RecommendViewHolder recommendViewHolder);

    void inject(SongPairViewHolder songsViewHolder);

    void inject(DetailView detailView);

    void inject(SinglePlayView singlePlayView);

    /**
     * Written with its full package because the simple name DetailView already refers to the
     * imported ui.detail class; the two are separate types with separate overloads.
     */
    void inject(com.alpha.stream.ui.float_playback.detail.DetailView detailView);

    void inject(LockScreenView lockScreenView);

    void inject(ExploreTabsFragment exploreTabsFragment);

    void inject(TopChartAndLocalViewHolder topChartAndLocalViewHolder);

    void inject(TopChartViewHolder topChartViewHolder);

    void inject(AutoSearchFragment autoSearchFragment);

    void inject(SearchResultFragment searchResultFragment);

    void inject(SearchSuggestionFragment searchSuggestionFragment);

    void inject(SettingsFragment settingsFragment);

    void inject(LockScreenFragment lockScreenFragment);

    /**
     * Types used without an import from here on, such as SongActionsImpl, PlaybackManager and
     * DetailPresenter, resolve from the same package as this interface.
     */
    void inject(SongActionsImpl songActionsImpl);

    /**
     * Called from StreamApplication.onCreate immediately after createAppComponent, so the
     * application's injected members are set before the rest of onCreate runs.
     */
    void inject(StreamApplication streamApplication);

    void inject(PlaylistImporter playlistImporter);

    void inject(PlaybackManager playbackManager);

    void inject(DetailPresenter detailPresenter);

    void inject(SinglePlayPresenter singlePlayPresenter);

    void inject(BannerViewHolder bannerViewHolder);

    void inject(SearchHistoryViewHolder searchHistoryViewHolder);

    void inject(FeedbackDialog feedbackDialog);

    void inject(ExploreTabsPresenter exploreTabsPresenter);

    void inject(TrackListAdapter trackListAdapter);

    void inject(GenresPresenter genresPresenter);

    void inject(GenresSearchPresenter genresSearchPresenter);

    void inject(PlaylistsPresenter playlistsPresenter);

    void inject(SongsPresenter songsPresenter);

    void inject(LikedMusicPresenter likedMusicPresenter);

    void inject(HistoryPresenter historyPresenter);

    void inject(TopChartPresenter topChartPresenter);

    void inject(SearchHistoryFragment searchHistoryFragment);

    void inject(SearchKeyLoader searchKeyLoader);

    void inject(SearchResultPresenter searchResultPresenter);

    void inject(PreferencesFragment preferencesFragment);

    /**
     * WebSettingsFragment and PreferencesFragment each have their own overload, so each settings
     * screen is injected through its own type.
     */
    void inject(WebSettingsFragment settingsFragment);
}
