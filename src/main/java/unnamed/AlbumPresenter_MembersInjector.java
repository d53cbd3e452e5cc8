/*
 * Sets AlbumPresenter.repository from a Provider. It calls get once per injectMembers call, so
 * each injection receives whatever the provider yields at that moment.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class AlbumPresenter_MembersInjector implements MembersInjector<AlbumPresenter> {
	private final Provider<MediaRepository> repositoryProvider;

	public AlbumPresenter_MembersInjector(Provider<MediaRepository> repositoryProvider) {
		// This check runs only when Java assertions are enabled. Otherwise a null provider fails
		// later, inside injectMembers.
		assert repositoryProvider != null;
		this.repositoryProvider = repositoryProvider;
	}

	public static MembersInjector<AlbumPresenter> create(Provider<MediaRepository> repositoryProvider) {
		return new AlbumPresenter_MembersInjector(repositoryProvider);
	}

	@Override
	public void injectMembers(AlbumPresenter instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.repository = repositoryProvider.get();
	}

}
