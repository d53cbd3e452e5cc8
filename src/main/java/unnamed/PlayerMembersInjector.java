/*
 * Sets the analytics tracker on a StreamApplication. Dagger calls injectMembers with the
 * application, which receives one tracker from the provider on each call.
 */
package unnamed;

import com.google.android.gms.analytics.Tracker;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class PlayerMembersInjector implements MembersInjector<StreamApplication> {
  private static final boolean ASSERTIONS_OFF;
  static {
    ASSERTIONS_OFF = true;
  }
  
  private final Provider<Tracker> analyticsProvider;

  public PlayerMembersInjector(Provider<Tracker> analyticsProvider) {
    assert ASSERTIONS_OFF || analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<StreamApplication> create(Provider<Tracker> analyticsProvider) {  
    return new PlayerMembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(StreamApplication instance) {  
    // A null application is rejected with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is assigned directly, so it must be visible to this package; the tracker is the
    // provider's shared instance when the provider is scoped, as it is in AppComponentImpl.
    instance.analytics = analyticsProvider.get();
  }
}
