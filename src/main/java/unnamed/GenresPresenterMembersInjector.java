/*
 * Sets GenresPresenter's repository field from a provider, following dagger's MembersInjector
 * pattern. create wraps the constructor, and injectMembers calls provider.get on each injection.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class GenresPresenterMembersInjector implements MembersInjector<GenresPresenter> {
    private static final boolean assertionsOff;
    private final Provider<MusicDataSource> provider;

    static {
        // Fixed to true, so the constructor's null check never throws and a null provider is
        // stored as is.
        assertionsOff = true;
    }

    public GenresPresenterMembersInjector(Provider<MusicDataSource> repositoryProvider) {
        if (!(assertionsOff || repositoryProvider != null)) {
            throw new AssertionError();
        }
        this.provider = repositoryProvider;
    }

    public static MembersInjector<GenresPresenter> create(Provider<MusicDataSource> repositoryProvider) {
        return new GenresPresenterMembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(GenresPresenter controlPresenter) {
        if (controlPresenter == null) {
            // A null target is rejected before the provider is asked for a value.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        controlPresenter.repository = this.provider.get();
    }
}
