/*
 * Dagger members injector that sets a GenresSearchViewHolder's imageLoader from a Picasso
 * provider, calling get() on each injection.
 */
package unnamed;

import com.alpha.stream.ui.common.holder.GenresSearchViewHolder;
import dagger.MembersInjector;
import javax.inject.Provider;
import com.squareup.picasso.Picasso;

public final class GenresSearchViewHolderInjector implements MembersInjector<GenresSearchViewHolder> {
  private final Provider<Picasso> provider;

  public GenresSearchViewHolderInjector(Provider<Picasso> provider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later, at
    // injection.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<GenresSearchViewHolder> create(
      Provider<Picasso> provider) {
    return new GenresSearchViewHolderInjector(provider);
  }

  @Override
  public void injectMembers(GenresSearchViewHolder instance) {
    // A null instance is rejected before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = provider.get();
  }

}
