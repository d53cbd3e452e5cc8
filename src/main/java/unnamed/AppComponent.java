package unnamed;

import com.alpha.stream.ui.holder.MediaAlbumViewHolder;
import com.alpha.stream.ui.holder.MediaArtistViewHolder;
import com.alpha.stream.ui.holder.MediaSongViewHolder;
import com.google.android.gms.analytics.Tracker;

/**
 * The application's dependency-injection component as the screens see it: the analytics tracker
 * and the member injection of the classes that look the component up themselves. It is both the
 * component under ComponentLocator.SERVICE_NAME (AppComponentImpl, through StreamAppComponent) and the
 * one WebApp hands out as "WEB_APP_COMPONENT" (AppComponentBuilder).
 */
public interface AppComponent {

    /**
     * One tracker for the whole component: ContextModuleFactory is wrapped in a ScopedProvider, so
     * every caller gets the same instance.
     */
    Tracker getAnalyticsTracker();

    /**
     * Each inject fills the fields of an object created elsewhere. The object calls it itself
     * after looking up the component.
     */
    void inject(PreferencesFragment preferencesFragment);

    void inject(SearchResultPresenter searchResultPresenter);

    void inject(SearchKeyLoader searchKeyLoader);

    void inject(MediaSongViewHolder mediaSongViewHolder);

    void inject(MediaAlbumViewHolder mediaAlbumViewHolder);

    void inject(MediaArtistViewHolder mediaArtistViewHolder);

    void inject(SongPresenter songPresenter);

    void inject(AlbumPresenter albumPresenter);

    void inject(ArtistPresenter artistPresenter);

    void inject(ArtistAlbumPresenter artistAlbumPresenter);

    void inject(LocalPlaybackManager localPlaybackManager);
}
