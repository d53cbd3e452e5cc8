/*
 * Dagger members injector: each injectMembers call pulls one value from each of its two providers
 * and writes them straight into the view's fields, so those fields must be reachable from this
 * package.
 */
package unnamed;

import com.alpha.stream.ui.float_playback.lock_screen.LockScreenView;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills the floating window's LockScreenView: the image loader into viewModel and the local store
 * into playbackListener.
 */
public final class LockScreenViewInjector implements MembersInjector<LockScreenView> {
    private final Provider<Picasso> imageLoaderProvider;

    private final Provider<LocalDao> localDaoProvider;

    public LockScreenViewInjector(Provider<Picasso> imageLoaderProvider, Provider<LocalDao> localDaoProvider) {
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
        assert localDaoProvider != null;
        this.localDaoProvider = localDaoProvider;
    }

    public static MembersInjector<LockScreenView> create(Provider<Picasso> imageLoaderProvider, Provider<LocalDao> localDaoProvider) {
        return new LockScreenViewInjector(imageLoaderProvider, localDaoProvider);
    }

    /**
     * Each call asks both providers again. Whether a view gets a shared or a fresh loader and
     * store therefore depends on how those providers are scoped, not on this class.
     */
    @Override
    public void injectMembers(LockScreenView instance) {
        // A null view fails here, before either provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.viewModel = imageLoaderProvider.get();
        instance.playbackListener = localDaoProvider.get();
    }
}
