package unnamed;

import com.alpha.stream.ui.common.holder.NewMusicGenresViewHolder;

/**
 * Fills only the image loader of a new music genre holder.
 */
public final class NewMusicGenresViewHolderInjector implements eft<NewMusicGenresViewHolder> {
  private final efy<ImageLoader> provider;

  public NewMusicGenresViewHolderInjector(efy<ImageLoader> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static eft<NewMusicGenresViewHolder> create(
      efy<ImageLoader> provider) {
    return new NewMusicGenresViewHolderInjector(provider);
  }

  @Override
  public void a(NewMusicGenresViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = provider.b();
  }

}
