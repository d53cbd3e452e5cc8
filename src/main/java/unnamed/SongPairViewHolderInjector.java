/*
 * Dagger members injector that sets a SongPairViewHolder's imageLoader, asking the Picasso
 * provider on every injection.
 */
package unnamed;

import com.alpha.stream.ui.common.holder.SongPairViewHolder;
import dagger.MembersInjector;
import javax.inject.Provider;
import com.squareup.picasso.Picasso;

public final class SongPairViewHolderInjector implements MembersInjector<SongPairViewHolder> {
  private final Provider<Picasso> provider;

  public SongPairViewHolderInjector(Provider<Picasso> provider) {
    // Runs only with assertions enabled; otherwise a null provider fails at injection.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<SongPairViewHolder> create(Provider<Picasso> provider) {
    return new SongPairViewHolderInjector(provider);
  }

  @Override
  public void injectMembers(SongPairViewHolder instance) {
    // A null holder is rejected before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = provider.get();
  }

}
