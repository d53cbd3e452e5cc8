package unnamed;

import com.alpha.stream.ui.common.holder.GenresSearchViewHolder;

/**
 * Fills only the image loader of a genre search holder.
 */
public final class GenresSearchViewHolderInjector implements eft<GenresSearchViewHolder> {
  private final efy<ImageLoader> provider;

  public GenresSearchViewHolderInjector(efy<ImageLoader> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static eft<GenresSearchViewHolder> create(
      efy<ImageLoader> provider) {
    return new GenresSearchViewHolderInjector(provider);
  }

  @Override
  public void a(GenresSearchViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = provider.b();
  }

}
