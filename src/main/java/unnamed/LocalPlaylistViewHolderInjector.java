package unnamed;

import com.alpha.stream.ui.common.holder.LocalPlaylistViewHolder;

/**
 * Fills the image loader and playback helper of a local playlist holder.
 */
public final class LocalPlaylistViewHolderInjector implements eft<LocalPlaylistViewHolder> {
  private final efy<ImageLoader> sessionProvider;
  private final efy<DrawableProvider> settingsProvider;

  public LocalPlaylistViewHolderInjector(
      efy<ImageLoader> sessionProvider, efy<DrawableProvider> settingsProvider) {
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public static eft<LocalPlaylistViewHolder> create(
      efy<ImageLoader> sessionProvider, efy<DrawableProvider> settingsProvider) {
    return new LocalPlaylistViewHolderInjector(sessionProvider, settingsProvider);
  }

  @Override
  public void a(LocalPlaylistViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = sessionProvider.b();
    instance.playbackHelper = settingsProvider.b();
  }

}
