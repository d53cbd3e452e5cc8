/*
 * Sets ArtistAlbumPresenter.repository from a Provider. It calls get on each injectMembers call,
 * so every injection takes whatever the provider returns at that moment.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class ArtistAlbumPresenter_MembersInjector implements MembersInjector<ArtistAlbumPresenter> {
	private final Provider<MediaRepository> repositoryProvider;

	public ArtistAlbumPresenter_MembersInjector(Provider<MediaRepository> repositoryProvider) {
		// Checked only with Java assertions enabled. Otherwise a null provider surfaces later,
		// when injectMembers calls get.
		assert repositoryProvider != null;
		this.repositoryProvider = repositoryProvider;
	}

	public static MembersInjector<ArtistAlbumPresenter> create(Provider<MediaRepository> repositoryProvider) {
		return new ArtistAlbumPresenter_MembersInjector(repositoryProvider);
	}

	@Override
	public void injectMembers(ArtistAlbumPresenter instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.repository = repositoryProvider.get();
	}

}
