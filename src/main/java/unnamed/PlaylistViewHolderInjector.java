/*
 * Dagger members injector for PlaylistViewHolder. imageLoader comes from sessionProvider and icons
 * from settingsProvider, with each provider's get() called anew on every injection.
 */
package unnamed;

import com.alpha.stream.ui.common.PlaylistViewHolder;
import dagger.MembersInjector;
import javax.inject.Provider;
import com.squareup.picasso.Picasso;

public final class PlaylistViewHolderInjector implements MembersInjector<PlaylistViewHolder> {
  private final Provider<Picasso> sessionProvider;
  private final Provider<DrawableProvider> settingsProvider;

  public PlaylistViewHolderInjector(
      Provider<Picasso> sessionProvider, Provider<DrawableProvider> settingsProvider) {
    // Both asserts only run when assertions are enabled; a null provider otherwise fails once
    // injection calls get().
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<PlaylistViewHolder> create(
      Provider<Picasso> sessionProvider, Provider<DrawableProvider> settingsProvider) {
    return new PlaylistViewHolderInjector(sessionProvider, settingsProvider);
  }

  @Override
  public void injectMembers(PlaylistViewHolder instance) {
    // A null holder is rejected before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = sessionProvider.get();
    instance.icons = settingsProvider.get();
  }

}
