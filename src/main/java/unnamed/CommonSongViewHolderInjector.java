package unnamed;

import com.alpha.stream.ui.common.CommonSongViewHolder;

/**
 * Fills the image loader and the favorite icons of a song holder from the two providers.
 */
public final class CommonSongViewHolderInjector implements eft<CommonSongViewHolder> {
  private final efy<ImageLoader> sessionProvider;
  private final efy<DrawableProvider> settingsProvider;

  public CommonSongViewHolderInjector(
      efy<ImageLoader> sessionProvider, efy<DrawableProvider> settingsProvider) {
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public static eft<CommonSongViewHolder> create(
      efy<ImageLoader> sessionProvider, efy<DrawableProvider> settingsProvider) {
    return new CommonSongViewHolderInjector(sessionProvider, settingsProvider);
  }

  @Override
  public void a(CommonSongViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = sessionProvider.b();
    instance.favoriteIcons = settingsProvider.b();
  }

}
