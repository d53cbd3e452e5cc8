/*
 * Dagger members injector that fills a PlaylistsViewHolder's imageLoader from a Picasso provider
 * on each injection.
 */
package unnamed;

import com.alpha.stream.ui.common.holder.PlaylistsViewHolder;
import dagger.MembersInjector;
import javax.inject.Provider;
import com.squareup.picasso.Picasso;

public final class PlaylistsViewHolderInjector implements MembersInjector<PlaylistsViewHolder> {
  private final Provider<Picasso> provider;

  public PlaylistsViewHolderInjector(Provider<Picasso> provider) {
    // Checked only with assertions enabled; otherwise a null provider fails at injection.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<PlaylistsViewHolder> create(Provider<Picasso> provider) {
    return new PlaylistsViewHolderInjector(provider);
  }

  @Override
  public void injectMembers(PlaylistsViewHolder instance) {
    // A null holder is rejected before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = provider.get();
  }

}
