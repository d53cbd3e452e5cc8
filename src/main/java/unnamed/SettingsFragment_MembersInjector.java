/*
 * Injects SettingsFragment from two providers: the Tracker provider feeds pageTracker, and the
 * LocalDao provider feeds settingsStore. Each injectMembers call reads both providers once and
 * rejects a null target with NullPointerException. The constructor checks its arguments only
 * through asserts, which run only when assertions are enabled.
 */
package unnamed;

import com.google.android.gms.analytics.Tracker;
import com.alpha.stream.ui.home.setting.SettingsFragment;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class SettingsFragment_MembersInjector
    implements MembersInjector<SettingsFragment> {
  private final Provider<Tracker> settingsProvider;

  private final Provider<LocalDao> daoProvider;

  public SettingsFragment_MembersInjector(Provider<Tracker> settingsProvider,
      Provider<LocalDao> daoProvider) {
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert daoProvider != null;
    this.daoProvider = daoProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<Tracker> settingsProvider, Provider<LocalDao> daoProvider) {
    return new SettingsFragment_MembersInjector(settingsProvider, daoProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.pageTracker = settingsProvider.get();
    instance.settingsStore = daoProvider.get();
  }
}
