package unnamed;

import com.alpha.stream.ui.common.PlaylistViewHolder;

/**
 * Fills the image loader and the icons of a playlist holder from the two providers.
 */
public final class PlaylistViewHolderInjector implements eft<PlaylistViewHolder> {
  private final efy<ImageLoader> sessionProvider;
  private final efy<DrawableProvider> settingsProvider;

  public PlaylistViewHolderInjector(
      efy<ImageLoader> sessionProvider, efy<DrawableProvider> settingsProvider) {
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public static eft<PlaylistViewHolder> create(
      efy<ImageLoader> sessionProvider, efy<DrawableProvider> settingsProvider) {
    return new PlaylistViewHolderInjector(sessionProvider, settingsProvider);
  }

  @Override
  public void a(PlaylistViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = sessionProvider.b();
    instance.icons = settingsProvider.b();
  }

}
