/*
 * Fills SongsPresenter's repository field from a provider, in dagger's MembersInjector style.
 * create builds the injector, and injectMembers assigns provider.get after rejecting a null
 * presenter.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class SongsPresenterMembersInjector implements MembersInjector<SongsPresenter> {
    private static final boolean assertionsOff;
    private final Provider<MusicDataSource> provider;

    static {
        // Constant true, so the constructor never raises AssertionError for a null provider.
        assertionsOff = true;
    }

    public SongsPresenterMembersInjector(Provider<MusicDataSource> repositoryProvider) {
        if (!(assertionsOff || repositoryProvider != null)) {
            throw new AssertionError();
        }
        this.provider = repositoryProvider;
    }

    public static MembersInjector<SongsPresenter> create(Provider<MusicDataSource> repositoryProvider) {
        return new SongsPresenterMembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(SongsPresenter controlPresenter) {
        if (controlPresenter == null) {
            // Thrown before the provider is touched when the target is null.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        controlPresenter.repository = this.provider.get();
    }
}
