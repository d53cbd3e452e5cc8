/*
 * Fills the artist view holder's imageLoader with a Picasso instance fetched from the provider on
 * each injectMembers call, and create builds the injector from that provider.
 */
package unnamed;

import com.alpha.stream.ui.holder.MediaArtistViewHolder;
import javax.inject.Provider;
import dagger.MembersInjector;
import com.squareup.picasso.Picasso;

/**
 * Injector of {@link com.alpha.stream.ui.holder.MediaArtistViewHolder}.
 */
public final class MediaArtistViewHolderInjector implements MembersInjector<MediaArtistViewHolder> {
    private final Provider<Picasso> imageLoaderProvider;

    public MediaArtistViewHolderInjector(Provider<Picasso> imageLoaderProvider) {
        // This check is skipped unless assertions are enabled.
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    @Override
    public void injectMembers(MediaArtistViewHolder instance) {
        // A null holder is rejected with a NullPointerException before the provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.imageLoader = imageLoaderProvider.get();
    }

    public static MembersInjector<MediaArtistViewHolder> create(Provider<Picasso> imageLoaderProvider) {
        return new MediaArtistViewHolderInjector(imageLoaderProvider);
    }
}
