/*
 * Sets the Picasso image loader on a TopChartAndLocalViewHolder from a provider, following
 * dagger's MembersInjector pattern. create builds an instance around the provider, and
 * injectMembers rejects a null holder before writing imageLoader. Each injection calls
 * provider.get once.
 */
package unnamed;

import com.alpha.stream.ui.home.explore.genres.TopChartAndLocalViewHolder;
import javax.inject.Provider;
import dagger.MembersInjector;
import com.squareup.picasso.Picasso;

public final class TopChartAndLocalViewHolderMembersInjector implements MembersInjector<TopChartAndLocalViewHolder> {
    private static final boolean assertionsOff;
    private final Provider<Picasso> provider;

    static {
        // Always true, so a null provider is accepted by the constructor.
        assertionsOff = true;
    }

    public TopChartAndLocalViewHolderMembersInjector(Provider<Picasso> provider) {
        if (!(assertionsOff || provider != null)) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    public static MembersInjector<TopChartAndLocalViewHolder> create(Provider<Picasso> provider) {
        return new TopChartAndLocalViewHolderMembersInjector(provider);
    }

    @Override
    public void injectMembers(TopChartAndLocalViewHolder topChartAndLocalViewHolder) {
        if (topChartAndLocalViewHolder == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Writes straight into the holder's imageLoader field, which must therefore be visible
        // from this package.
        topChartAndLocalViewHolder.imageLoader = this.provider.get();
    }
}
