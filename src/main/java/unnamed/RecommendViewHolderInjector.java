/*
 * Dagger members injector setting a RecommendViewHolder's imageLoader from a Picasso provider,
 * calling get() per injection.
 */
package unnamed;

import com.alpha.stream.ui.common.holder.RecommendViewHolder;
import dagger.MembersInjector;
import javax.inject.Provider;
import com.squareup.picasso.Picasso;

public final class RecommendViewHolderInjector implements MembersInjector<RecommendViewHolder> {
  private final Provider<Picasso> provider;

  public RecommendViewHolderInjector(Provider<Picasso> provider) {
    // Enforced only with assertions enabled; otherwise a null provider fails at injection.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<RecommendViewHolder> create(Provider<Picasso> provider) {
    return new RecommendViewHolderInjector(provider);
  }

  @Override
  public void injectMembers(RecommendViewHolder instance) {
    // A null holder is rejected before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = provider.get();
  }

}
