/*
 * Dagger members injector that pulls a Tracker and a Picasso instance from two providers and
 * writes them directly into ExploreTabsFragment's fields.
 */
package unnamed;

import com.google.android.gms.analytics.Tracker;
import com.alpha.stream.ui.home.explore.ExploreTabsFragment;
import javax.inject.Provider;
import dagger.MembersInjector;
import com.squareup.picasso.Picasso;

/**
 * Sets tracker and imageLoader on ExploreTabsFragment. The target must not be null.
 */
public final class ExploreTabsFragmentMembersInjector implements
    MembersInjector<ExploreTabsFragment> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<Picasso> imageLoaderProvider;

  public ExploreTabsFragmentMembersInjector(
      Provider<Tracker> trackerProvider,
      Provider<Picasso> imageLoaderProvider) {
    // Both checks are assertions, active only when the runtime enables them; otherwise a null
    // provider surfaces as a NullPointerException during injection.
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<ExploreTabsFragment> create(
      Provider<Tracker> trackerProvider,
      Provider<Picasso> imageLoaderProvider) {
    return new ExploreTabsFragmentMembersInjector(trackerProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(ExploreTabsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The tracker is assigned before the image loader, so if the tracker provider throws,
    // imageLoader is left unset.
    instance.tracker = trackerProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
  }
}
