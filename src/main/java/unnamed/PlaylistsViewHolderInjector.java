package unnamed;

import com.alpha.stream.ui.common.holder.PlaylistsViewHolder;

/**
 * Fills only the image loader of a playlists holder.
 */
public final class PlaylistsViewHolderInjector implements eft<PlaylistsViewHolder> {
  private final efy<ImageLoader> provider;

  public PlaylistsViewHolderInjector(efy<ImageLoader> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static eft<PlaylistsViewHolder> create(efy<ImageLoader> provider) {
    return new PlaylistsViewHolderInjector(provider);
  }

  @Override
  public void a(PlaylistsViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = provider.b();
  }

}
