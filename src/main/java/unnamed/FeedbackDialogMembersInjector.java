/*
 * Dagger members injector that sets FeedbackDialog's client field from an OkHttpClient provider
 * and throws NullPointerException for a null target.
 */
package unnamed;

import okhttp3.OkHttpClient;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class FeedbackDialogMembersInjector implements
    MembersInjector<FeedbackDialog> {
  private final Provider<OkHttpClient> clientProvider;

  public FeedbackDialogMembersInjector(Provider<OkHttpClient> clientProvider) {
    // Active only when assertions are enabled.
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  public static MembersInjector<FeedbackDialog> create(Provider<OkHttpClient> clientProvider) {
    return new FeedbackDialogMembersInjector(clientProvider);
  }

  @Override
  public void injectMembers(FeedbackDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on each injection, so the provider decides whether dialogs share one client.
    instance.client = clientProvider.get();
  }
}
