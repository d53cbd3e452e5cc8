package unnamed;

import com.alpha.stream.ui.common.holder.SongsViewHolder2;

/**
 * Fills only the image loader of a songs holder.
 */
public final class SongsViewHolder2Injector implements eft<SongsViewHolder2> {
  private final efy<ImageLoader> provider;

  public SongsViewHolder2Injector(efy<ImageLoader> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static eft<SongsViewHolder2> create(efy<ImageLoader> provider) {
    return new SongsViewHolder2Injector(provider);
  }

  @Override
  public void a(SongsViewHolder2 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = provider.b();
  }

}
