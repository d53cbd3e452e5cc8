/*
 * Dagger members injector for LocalPlaylistViewHolder. imageLoader comes from sessionProvider and
 * drawableProvider from settingsProvider, each get() made afresh per injection; create just wraps
 * the constructor.
 */
package unnamed;

import com.alpha.stream.ui.common.holder.LocalPlaylistViewHolder;
import dagger.MembersInjector;
import javax.inject.Provider;
import com.squareup.picasso.Picasso;

public final class LocalPlaylistViewHolderInjector implements MembersInjector<LocalPlaylistViewHolder> {
  private final Provider<Picasso> sessionProvider;
  private final Provider<DrawableProvider> settingsProvider;

  public LocalPlaylistViewHolderInjector(
      Provider<Picasso> sessionProvider, Provider<DrawableProvider> settingsProvider) {
    // Both asserts only run with assertions enabled, so null providers may otherwise be stored and
    // fail at injection.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<LocalPlaylistViewHolder> create(
      Provider<Picasso> sessionProvider, Provider<DrawableProvider> settingsProvider) {
    return new LocalPlaylistViewHolderInjector(sessionProvider, settingsProvider);
  }

  @Override
  public void injectMembers(LocalPlaylistViewHolder instance) {
    // A null holder is rejected before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = sessionProvider.get();
    instance.drawableProvider = settingsProvider.get();
  }

}
