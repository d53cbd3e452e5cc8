/*
 * Sets imageLoader on a song view holder from a Picasso provider, asking the provider anew each
 * time injectMembers runs; create is the static way to build one.
 */
package unnamed;

import com.alpha.stream.ui.holder.MediaSongViewHolder;
import javax.inject.Provider;
import dagger.MembersInjector;
import com.squareup.picasso.Picasso;

/**
 * Injector of {@link com.alpha.stream.ui.holder.MediaSongViewHolder}.
 */
public final class MediaSongViewHolderInjector implements MembersInjector<MediaSongViewHolder> {
    private final Provider<Picasso> imageLoaderProvider;

    public MediaSongViewHolderInjector(Provider<Picasso> imageLoaderProvider) {
        // With assertions disabled this line does nothing, and a null provider only shows up at
        // injectMembers.
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    @Override
    public void injectMembers(MediaSongViewHolder instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Whether each get returns a new or a shared Picasso depends on the provider's binding.
        instance.imageLoader = imageLoaderProvider.get();
    }

    public static MembersInjector<MediaSongViewHolder> create(Provider<Picasso> imageLoaderProvider) {
        return new MediaSongViewHolderInjector(imageLoaderProvider);
    }
}
