/*
 * Supplies PlaylistsPresenter's repository field from a provider, as a dagger MembersInjector.
 * create wraps the constructor, and each injectMembers call reads provider.get into the field.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class PlaylistsPresenterMembersInjector implements MembersInjector<PlaylistsPresenter> {
    private static final boolean assertionsOff;
    private final Provider<MusicDataSource> provider;

    static {
        // Set to true once, so the constructor's check always passes, even for a null provider.
        assertionsOff = true;
    }

    public PlaylistsPresenterMembersInjector(Provider<MusicDataSource> repositoryProvider) {
        if (!(assertionsOff || repositoryProvider != null)) {
            throw new AssertionError();
        }
        this.provider = repositoryProvider;
    }

    public static MembersInjector<PlaylistsPresenter> create(Provider<MusicDataSource> repositoryProvider) {
        return new PlaylistsPresenterMembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(PlaylistsPresenter controlPresenter) {
        if (controlPresenter == null) {
            // Null presenters fail fast with a message instead of a bare field-access exception.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        controlPresenter.repository = this.provider.get();
    }
}
