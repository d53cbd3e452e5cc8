/*
 * A Dagger members injector for the album view holder. Each injectMembers call asks the Picasso
 * provider again and stores the result in the holder's imageLoader field, and create is a static
 * factory for it.
 */
package unnamed;

import com.alpha.stream.ui.holder.MediaAlbumViewHolder;
import javax.inject.Provider;
import dagger.MembersInjector;
import com.squareup.picasso.Picasso;

/**
 * Injector of {@link com.alpha.stream.ui.holder.MediaAlbumViewHolder}.
 */
public final class MediaAlbumViewHolderInjector implements MembersInjector<MediaAlbumViewHolder> {
    private final Provider<Picasso> imageLoaderProvider;

    public MediaAlbumViewHolderInjector(Provider<Picasso> imageLoaderProvider) {
        // An assert runs only when assertions are enabled, so otherwise a null provider is
        // accepted here and fails on the first injection.
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    @Override
    public void injectMembers(MediaAlbumViewHolder instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.imageLoader = imageLoaderProvider.get();
    }

    public static MembersInjector<MediaAlbumViewHolder> create(Provider<Picasso> imageLoaderProvider) {
        return new MediaAlbumViewHolderInjector(imageLoaderProvider);
    }
}
