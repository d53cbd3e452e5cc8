package unnamed;

import com.alpha.stream.ui.common.holder.LocalTrackHolder;

/**
 * Fills only the image loader of a local track holder.
 */
public final class LocalTrackViewHolderInjector implements eft<LocalTrackHolder> {
  private final efy<ImageLoader> provider;

  public LocalTrackViewHolderInjector(efy<ImageLoader> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static eft<LocalTrackHolder> create(efy<ImageLoader> provider) {
    return new LocalTrackViewHolderInjector(provider);
  }

  @Override
  public void a(LocalTrackHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = provider.b();
  }

}
