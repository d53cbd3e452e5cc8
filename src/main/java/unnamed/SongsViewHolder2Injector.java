package unnamed;

import com.alpha.stream.ui.common.holder.SongsViewHolder2;
import dagger.MembersInjector;
import javax.inject.Provider;
import com.squareup.picasso.Picasso;

/**
 * Fills only the image loader of a songs holder.
 */
public final class SongsViewHolder2Injector implements MembersInjector<SongsViewHolder2> {
  private final Provider<Picasso> provider;

  public SongsViewHolder2Injector(Provider<Picasso> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<SongsViewHolder2> create(Provider<Picasso> provider) {
    return new SongsViewHolder2Injector(provider);
  }

  @Override
  public void injectMembers(SongsViewHolder2 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = provider.get();
  }

}
