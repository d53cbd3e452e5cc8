/*
 * Fills a single-play view from two providers: the LocalDao value goes to its presenter field and
 * the Picasso value to its dataSource field. Each provider is asked once per injection, and a null
 * view throws NullPointerException.
 */
package unnamed;

import com.alpha.stream.ui.detail.SinglePlayView;
import javax.inject.Provider;
import dagger.MembersInjector;
import com.squareup.picasso.Picasso;

public final class SinglePlayViewInjector implements MembersInjector<SinglePlayView> {
    private final Provider<LocalDao> playerProvider;
    private final Provider<Picasso> imageLoaderProvider;

    public SinglePlayViewInjector(Provider<LocalDao> playerProvider, Provider<Picasso> imageLoaderProvider) {
        // These asserts run only with assertions enabled; otherwise a null provider fails when
        // injectMembers calls it.
        assert playerProvider != null;
        this.playerProvider = playerProvider;
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    public static MembersInjector<SinglePlayView> create(Provider<LocalDao> playerProvider, Provider<Picasso> imageLoaderProvider) {
        return new SinglePlayViewInjector(playerProvider, imageLoaderProvider);
    }

    @Override
    public void injectMembers(SinglePlayView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = playerProvider.get();
            instance.dataSource = imageLoaderProvider.get();
        }
    }
}
