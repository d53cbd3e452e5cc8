package unnamed;

import com.alpha.stream.ui.holder.MediaSongViewHolder;

/**
 * Injector of {@link com.alpha.stream.ui.holder.MediaSongViewHolder}.
 */
public final class MediaSongViewHolderInjector implements MembersInjector<MediaSongViewHolder> {
    private final Provider<ImageLoader> imageLoaderProvider;

    public MediaSongViewHolderInjector(Provider<ImageLoader> imageLoaderProvider) {
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    @Override
    public void injectMembers(MediaSongViewHolder instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A new value is taken from the provider on every injection.
        instance.imageLoader = imageLoaderProvider.get();
    }

    public static MembersInjector<MediaSongViewHolder> create(Provider<ImageLoader> imageLoaderProvider) {
        return new MediaSongViewHolderInjector(imageLoaderProvider);
    }
}
