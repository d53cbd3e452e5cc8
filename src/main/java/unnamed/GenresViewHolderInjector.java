/*
 * Dagger members injector giving a GenresViewHolder its imageLoader; the Picasso provider's get()
 * runs once per injected holder.
 */
package unnamed;

import com.alpha.stream.ui.common.holder.GenresViewHolder;
import dagger.MembersInjector;
import javax.inject.Provider;
import com.squareup.picasso.Picasso;

public final class GenresViewHolderInjector implements MembersInjector<GenresViewHolder> {
  private final Provider<Picasso> provider;

  public GenresViewHolderInjector(Provider<Picasso> provider) {
    // Only enforced when assertions are enabled, so a null provider may otherwise be stored.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<GenresViewHolder> create(Provider<Picasso> provider) {
    return new GenresViewHolderInjector(provider);
  }

  @Override
  public void injectMembers(GenresViewHolder instance) {
    // A null holder is rejected before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = provider.get();
  }

}
