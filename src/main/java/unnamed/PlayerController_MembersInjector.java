/*
 * Members injector for PlayerController. injectMembers rejects a null target, then takes one value
 * from the provider on each call.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Injects the MusicDataSource into PlayerController.player.
 */
public final class PlayerController_MembersInjector implements MembersInjector<PlayerController> {
	private final Provider<MusicDataSource> playerProvider;

	public PlayerController_MembersInjector(Provider<MusicDataSource> playerProvider) {
		// Checked only when Java assertions are enabled. Otherwise a null provider fails later,
		// when injectMembers calls get.
		assert playerProvider != null;
		this.playerProvider = playerProvider;
	}

	public static MembersInjector<PlayerController> create(Provider<MusicDataSource> playerProvider) {
		return new PlayerController_MembersInjector(playerProvider);
	}

	@Override
	public void injectMembers(PlayerController instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.player = playerProvider.get();
	}

}
