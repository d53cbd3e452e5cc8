package unnamed;

import com.alpha.stream.ui.home.explore.ExploreTabsFragment;

/**
 * Sets tracker2 and imageLoader on ExploreTabsFragment. The target must not be null.
 */
public final class ExploreTabsFragmentMembersInjector implements
    MembersInjector<ExploreTabsFragment> {
  private final Provider<AnalyticsTracker> trackerProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public ExploreTabsFragmentMembersInjector(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<ExploreTabsFragment> create(
      Provider<AnalyticsTracker> trackerProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new ExploreTabsFragmentMembersInjector(trackerProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(ExploreTabsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a fresh get() from its provider. Scoping is left to the providers.
    instance.tracker2 = trackerProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
  }
}
