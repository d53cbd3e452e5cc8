/*
 * Dagger members injector that assigns a LargePictureViewHolder's imageLoader from a Picasso
 * provider; get() is called for every holder injected.
 */
package unnamed;

import com.alpha.stream.ui.common.holder.LargePictureViewHolder;
import dagger.MembersInjector;
import javax.inject.Provider;
import com.squareup.picasso.Picasso;

public final class LargePictureViewHolderInjector implements MembersInjector<LargePictureViewHolder> {
  private final Provider<Picasso> provider;

  public LargePictureViewHolderInjector(Provider<Picasso> provider) {
    // This check runs only with assertions enabled.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<LargePictureViewHolder> create(
      Provider<Picasso> provider) {
    return new LargePictureViewHolderInjector(provider);
  }

  @Override
  public void injectMembers(LargePictureViewHolder instance) {
    // Rejects a null holder before asking the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = provider.get();
  }

}
