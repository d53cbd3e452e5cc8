/*
 * Dagger members injector assigning a NewMusicGenresViewHolder's imageLoader, with the Picasso
 * provider asked anew for each holder.
 */
package unnamed;

import com.alpha.stream.ui.common.holder.NewMusicGenresViewHolder;
import dagger.MembersInjector;
import javax.inject.Provider;
import com.squareup.picasso.Picasso;

public final class NewMusicGenresViewHolderInjector implements MembersInjector<NewMusicGenresViewHolder> {
  private final Provider<Picasso> provider;

  public NewMusicGenresViewHolderInjector(Provider<Picasso> provider) {
    // Only active with assertions enabled, so a null provider may otherwise reach injectMembers
    // and fail there.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<NewMusicGenresViewHolder> create(
      Provider<Picasso> provider) {
    return new NewMusicGenresViewHolderInjector(provider);
  }

  @Override
  public void injectMembers(NewMusicGenresViewHolder instance) {
    // Rejects a null holder before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = provider.get();
  }

}
