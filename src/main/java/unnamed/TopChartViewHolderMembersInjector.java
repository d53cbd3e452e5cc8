/*
 * Assigns a Picasso image loader to a TopChartViewHolder from a provider, in dagger's
 * MembersInjector form. create wraps the constructor, and injectMembers checks for null and then
 * calls provider.get once per holder.
 */
package unnamed;

import com.alpha.stream.ui.home.explore.genres.TopChartViewHolder;
import javax.inject.Provider;
import dagger.MembersInjector;
import com.squareup.picasso.Picasso;

public final class TopChartViewHolderMembersInjector implements MembersInjector<TopChartViewHolder> {
    private static final boolean assertionsOff;
    private final Provider<Picasso> provider;

    static {
        // Fixed true, so the constructor's null check on the provider never fires.
        assertionsOff = true;
    }

    public TopChartViewHolderMembersInjector(Provider<Picasso> provider) {
        if (!(assertionsOff || provider != null)) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    public static MembersInjector<TopChartViewHolder> create(Provider<Picasso> provider) {
        return new TopChartViewHolderMembersInjector(provider);
    }

    @Override
    public void injectMembers(TopChartViewHolder topChartViewHolder) {
        if (topChartViewHolder == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Direct field write, so TopChartViewHolder's imageLoader must be reachable from this
        // package.
        topChartViewHolder.imageLoader = this.provider.get();
    }
}
