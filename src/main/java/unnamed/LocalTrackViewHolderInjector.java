/*
 * Dagger members injector that sets a LocalTrackHolder's imageLoader from a Picasso provider,
 * calling get() per injection.
 */
package unnamed;

import com.alpha.stream.ui.common.holder.LocalTrackHolder;
import dagger.MembersInjector;
import javax.inject.Provider;
import com.squareup.picasso.Picasso;

public final class LocalTrackViewHolderInjector implements MembersInjector<LocalTrackHolder> {
  private final Provider<Picasso> provider;

  public LocalTrackViewHolderInjector(Provider<Picasso> provider) {
    // Checked only when assertions are enabled; otherwise a null provider fails at injection.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<LocalTrackHolder> create(Provider<Picasso> provider) {
    return new LocalTrackViewHolderInjector(provider);
  }

  @Override
  public void injectMembers(LocalTrackHolder instance) {
    // A null holder is rejected before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = provider.get();
  }

}
