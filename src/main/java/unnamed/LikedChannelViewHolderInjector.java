package unnamed;

import com.alpha.stream.ui.common.holder.LikedChannelViewHolder;

/**
 * Fills only the image loader of a liked channel holder.
 */
public final class LikedChannelViewHolderInjector implements eft<LikedChannelViewHolder> {
  private final efy<ImageLoader> provider;

  public LikedChannelViewHolderInjector(efy<ImageLoader> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static eft<LikedChannelViewHolder> create(
      efy<ImageLoader> provider) {
    return new LikedChannelViewHolderInjector(provider);
  }

  @Override
  public void a(LikedChannelViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = provider.b();
  }

}
