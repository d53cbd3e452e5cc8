/*
 * Provides TrackListAdapter's Picasso field from a provider, following dagger's MembersInjector
 * pattern. create builds the injector, and injectMembers calls provider.get once per adapter.
 */
package unnamed;

import javax.inject.Provider;
import dagger.MembersInjector;
import com.squareup.picasso.Picasso;

public final class TrackListAdapterMembersInjector implements MembersInjector<TrackListAdapter> {
    private static final boolean assertionsOff;
    private final Provider<Picasso> provider;

    static {
        // True from class load, so the constructor accepts a null provider.
        assertionsOff = true;
    }

    public TrackListAdapterMembersInjector(Provider<Picasso> provider) {
        if (!(assertionsOff || provider != null)) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    public static MembersInjector<TrackListAdapter> create(Provider<Picasso> provider) {
        return new TrackListAdapterMembersInjector(provider);
    }

    @Override
    public void injectMembers(TrackListAdapter trackListAdapter) {
        if (trackListAdapter == null) {
            // A null adapter is rejected before the provider is used.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        trackListAdapter.imageLoader = this.provider.get();
    }
}
