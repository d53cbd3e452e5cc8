/*
 * Fills the two injected fields of a WebViewPlayback from the given providers.
 */
package unnamed;

import com.alpha.stream.playback.WebViewPlayback;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class WebViewPlaybackInjector
        implements MembersInjector<WebViewPlayback> {
  private final Provider<LocalDao> localSourceProvider;
  private final Provider<EventTracker> helperProvider;
  public WebViewPlaybackInjector(
          Provider<LocalDao> localSourceProvider, Provider<EventTracker> helperProvider) {
    // These asserts run only when assertions are enabled; otherwise null providers are accepted.
    assert localSourceProvider != null;
    this.localSourceProvider = localSourceProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }
  public static MembersInjector<WebViewPlayback> create(
          Provider<LocalDao> localSourceProvider, Provider<EventTracker> helperProvider) {
    return new WebViewPlaybackInjector(localSourceProvider, helperProvider);
  }

  @Override
  public void injectMembers(WebViewPlayback instance) {
    // A null target fails immediately with a message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether instances are shared depends on the
    // providers' scoping.
    instance.songRepository = localSourceProvider.get();
    instance.analytics = helperProvider.get();
  }
}
