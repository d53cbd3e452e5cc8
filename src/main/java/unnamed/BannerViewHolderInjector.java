/*
 * Fills BannerViewHolder's imageLoader from a Provider, asking the provider once for each
 * injection.
 */
package unnamed;

import com.squareup.picasso.Picasso;

import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Sets BannerViewHolder's imageLoader from its provider.
 */
public final class BannerViewHolderInjector implements MembersInjector<BannerViewHolder> {
    private final Provider<Picasso> imageLoaderProvider;

    public BannerViewHolderInjector(Provider<Picasso> imageLoaderProvider) {
        this.imageLoaderProvider = imageLoaderProvider;
    }

    public static MembersInjector<BannerViewHolder> create(Provider<Picasso> imageLoaderProvider) {
        return new BannerViewHolderInjector(imageLoaderProvider);
    }

    @Override
    public void injectMembers(BannerViewHolder instance) {
        // A null target fails at once with a clear message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() runs on every injectMembers call, so each holder gets whatever instance the
        // provider returns.
        instance.imageLoader = imageLoaderProvider.get();
    }
}
