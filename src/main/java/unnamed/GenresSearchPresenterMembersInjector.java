/*
 * Writes the repository into GenresSearchPresenter from a provider, in dagger's MembersInjector
 * form. create builds an injector around the provider, and injectMembers assigns provider.get to
 * the field.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class GenresSearchPresenterMembersInjector implements MembersInjector<GenresSearchPresenter> {
    private static final boolean assertionsOff;
    private final Provider<MusicDataSource> provider;

    static {
        // Always true, so a null provider passes the constructor's check unchanged.
        assertionsOff = true;
    }

    public GenresSearchPresenterMembersInjector(Provider<MusicDataSource> repositoryProvider) {
        if (!(assertionsOff || repositoryProvider != null)) {
            throw new AssertionError();
        }
        this.provider = repositoryProvider;
    }

    public static MembersInjector<GenresSearchPresenter> create(Provider<MusicDataSource> repositoryProvider) {
        return new GenresSearchPresenterMembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(GenresSearchPresenter controlPresenter) {
        if (controlPresenter == null) {
            // A null presenter throws before any repository is fetched.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        controlPresenter.repository = this.provider.get();
    }
}
