/*
 * Sets ArtistPresenter.repository from a Provider. It calls get once per injectMembers call, so
 * each injection receives the provider's current value.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class ArtistPresenter_MembersInjector implements MembersInjector<ArtistPresenter> {
	private final Provider<MediaRepository> repositoryProvider;

	public ArtistPresenter_MembersInjector(Provider<MediaRepository> repositoryProvider) {
		// Runs only when Java assertions are enabled. Otherwise a null provider fails later,
		// inside injectMembers.
		assert repositoryProvider != null;
		this.repositoryProvider = repositoryProvider;
	}

	public static MembersInjector<ArtistPresenter> create(Provider<MediaRepository> repositoryProvider) {
		return new ArtistPresenter_MembersInjector(repositoryProvider);
	}

	@Override
	public void injectMembers(ArtistPresenter instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.repository = repositoryProvider.get();
	}

}
