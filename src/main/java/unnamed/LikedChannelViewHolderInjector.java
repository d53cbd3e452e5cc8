/*
 * Dagger members injector that sets a LikedChannelViewHolder's imageLoader, fetching from the
 * Picasso provider on every injection.
 */
package unnamed;

import com.alpha.stream.ui.common.holder.LikedChannelViewHolder;
import dagger.MembersInjector;
import javax.inject.Provider;
import com.squareup.picasso.Picasso;

public final class LikedChannelViewHolderInjector implements MembersInjector<LikedChannelViewHolder> {
  private final Provider<Picasso> provider;

  public LikedChannelViewHolderInjector(Provider<Picasso> provider) {
    // Enforced only when assertions are enabled; a null provider otherwise fails at injection.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<LikedChannelViewHolder> create(
      Provider<Picasso> provider) {
    return new LikedChannelViewHolderInjector(provider);
  }

  @Override
  public void injectMembers(LikedChannelViewHolder instance) {
    // A null holder is refused before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = provider.get();
  }

}
