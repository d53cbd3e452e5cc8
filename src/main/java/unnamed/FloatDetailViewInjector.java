/*
 * Sets the floating detail view's playerCallback field to the local store, which is then usable
 * once injection has run.
 */
package unnamed;

import com.alpha.stream.ui.float_playback.detail.DetailView;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills the floating window's DetailView: the local store into playerCallback.
 */
public final class FloatDetailViewInjector implements MembersInjector<DetailView> {
    private final Provider<LocalDao> localDaoProvider;

    public FloatDetailViewInjector(Provider<LocalDao> localDaoProvider) {
        assert localDaoProvider != null;
        this.localDaoProvider = localDaoProvider;
    }

    public static MembersInjector<DetailView> create(Provider<LocalDao> localDaoProvider) {
        return new FloatDetailViewInjector(localDaoProvider);
    }

    @Override
    public void injectMembers(DetailView instance) {
        // A null view fails fast here instead of at the field write below.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked again for each injection, so whether views share one store depends
        // on how that provider is scoped.
        instance.playerCallback = localDaoProvider.get();
    }
}
