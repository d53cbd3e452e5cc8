/*
 * Assigns a detail view's songPresenter field the value returned by the LocalDao provider, asking
 * the provider once per injection; a null view throws NullPointerException.
 */
package unnamed;

import com.alpha.stream.ui.detail.DetailView;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class DetailViewInjector implements MembersInjector<DetailView> {
    private final Provider<LocalDao> playerProvider;

    public DetailViewInjector(Provider<LocalDao> playerProvider) {
        // Enforced only with assertions enabled, so a null provider otherwise fails at injection
        // time.
        assert playerProvider != null;
        this.playerProvider = playerProvider;
    }

    public static MembersInjector<DetailView> create(Provider<LocalDao> playerProvider) {
        return new DetailViewInjector(playerProvider);
    }

    @Override
    public void injectMembers(DetailView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.songPresenter = playerProvider.get();
        }
    }
}
