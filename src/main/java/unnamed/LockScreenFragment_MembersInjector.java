/*
 * Fills two fields of LockScreenFragment from providers. screenSaverListener receives the Picasso
 * instance and playbackCallback receives the LocalDao instance, each taken from its provider on
 * every injectMembers call.
 */
package unnamed;

import com.alpha.stream.ui.lock_screen.LockScreenFragment;
import javax.inject.Provider;
import dagger.MembersInjector;
import com.squareup.picasso.Picasso;

public final class LockScreenFragment_MembersInjector implements MembersInjector<LockScreenFragment> {
	private final Provider<Picasso> imageLoaderProvider;

	private final Provider<LocalDao> localDaoProvider;

	public LockScreenFragment_MembersInjector(Provider<Picasso> imageLoaderProvider, Provider<LocalDao> localDaoProvider) {
		// These asserts run only with Java assertions enabled. Otherwise a null provider shows up
		// as an exception when injectMembers calls get on it.
		assert imageLoaderProvider != null;
		this.imageLoaderProvider = imageLoaderProvider;
		assert localDaoProvider != null;
		this.localDaoProvider = localDaoProvider;
	}

	public static MembersInjector<LockScreenFragment> create(Provider<Picasso> imageLoaderProvider, Provider<LocalDao> localDaoProvider) {
		return new LockScreenFragment_MembersInjector(imageLoaderProvider, localDaoProvider);
	}

	@Override
	public void injectMembers(LockScreenFragment instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.screenSaverListener = imageLoaderProvider.get();
		instance.playbackCallback = localDaoProvider.get();
	}

}
