/*
 * Sets SongPresenter.repository from a Provider. It calls get once per injectMembers call, so each
 * injection receives the provider's current value.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class SongPresenter_MembersInjector implements MembersInjector<SongPresenter> {
	private final Provider<MediaRepository> repositoryProvider;

	public SongPresenter_MembersInjector(Provider<MediaRepository> repositoryProvider) {
		// Checked only when Java assertions are enabled. Otherwise a null provider fails later,
		// inside injectMembers.
		assert repositoryProvider != null;
		this.repositoryProvider = repositoryProvider;
	}

	public static MembersInjector<SongPresenter> create(Provider<MediaRepository> repositoryProvider) {
		return new SongPresenter_MembersInjector(repositoryProvider);
	}

	@Override
	public void injectMembers(SongPresenter instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.repository = repositoryProvider.get();
	}

}
