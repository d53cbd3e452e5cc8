/*
 * Dagger members injector that fills a CommonSongViewHolder's imageLoader from a Picasso provider
 * and its favoriteIcons from a DrawableProvider provider. create is the static factory, and
 * injectMembers pulls one fresh value from each provider per call.
 */
package unnamed;

import com.alpha.stream.ui.common.CommonSongViewHolder;
import dagger.MembersInjector;
import javax.inject.Provider;
import com.squareup.picasso.Picasso;

public final class CommonSongViewHolderInjector implements MembersInjector<CommonSongViewHolder> {
  private final Provider<Picasso> sessionProvider;
  private final Provider<DrawableProvider> settingsProvider;

  public CommonSongViewHolderInjector(
      Provider<Picasso> sessionProvider, Provider<DrawableProvider> settingsProvider) {
    // Asserts run only when assertions are enabled; otherwise a null provider is stored and fails
    // at injectMembers.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<CommonSongViewHolder> create(
      Provider<Picasso> sessionProvider, Provider<DrawableProvider> settingsProvider) {
    return new CommonSongViewHolderInjector(sessionProvider, settingsProvider);
  }

  @Override
  public void injectMembers(CommonSongViewHolder instance) {
    // A null instance is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = sessionProvider.get();
    instance.favoriteIcons = settingsProvider.get();
  }

}
