package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;

/**
 * Injects the DataSource2 into PlayerController.player.
 */
public final class PlayerController_MembersInjector implements MembersInjector<PlayerController> {
	private final Provider<DataSource2> playerProvider;

	public PlayerController_MembersInjector(Provider<DataSource2> playerProvider) {
		// The assert only runs when assertions are enabled.
		assert playerProvider != null;
		this.playerProvider = playerProvider;
	}

	public static MembersInjector<PlayerController> create(Provider<DataSource2> playerProvider) {
		return new PlayerController_MembersInjector(playerProvider);
	}

	@Override
	public void injectMembers(PlayerController instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Each injection takes a fresh get() from the provider.
		instance.player = playerProvider.get();
	}

}
