package unnamed;

import com.alpha.stream.ui.common.holder.LargePictureViewHolder;

/**
 * Fills only the image loader of a large picture holder.
 */
public final class LargePictureViewHolderInjector implements eft<LargePictureViewHolder> {
  private final efy<ImageLoader> provider;

  public LargePictureViewHolderInjector(efy<ImageLoader> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static eft<LargePictureViewHolder> create(
      efy<ImageLoader> provider) {
    return new LargePictureViewHolderInjector(provider);
  }

  @Override
  public void a(LargePictureViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = provider.b();
  }

}
