package unnamed;

import com.alpha.stream.ui.common.holder.GenresViewHolder;

/**
 * Fills only the image loader of a genre holder.
 */
public final class GenresViewHolderInjector implements eft<GenresViewHolder> {
  private final efy<ImageLoader> provider;

  public GenresViewHolderInjector(efy<ImageLoader> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static eft<GenresViewHolder> create(efy<ImageLoader> provider) {
    return new GenresViewHolderInjector(provider);
  }

  @Override
  public void a(GenresViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = provider.b();
  }

}
