package unnamed;

import com.alpha.stream.ui.common.holder.RecommendViewHolder;

/**
 * Fills only the image loader of a recommend holder.
 */
public final class RecommendViewHolderInjector implements eft<RecommendViewHolder> {
  private final efy<ImageLoader> provider;

  public RecommendViewHolderInjector(efy<ImageLoader> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static eft<RecommendViewHolder> create(efy<ImageLoader> provider) {
    return new RecommendViewHolderInjector(provider);
  }

  @Override
  public void a(RecommendViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = provider.b();
  }

}
