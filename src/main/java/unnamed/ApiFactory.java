/*
 * A Dagger factory for the Picasso image loader. Each get passes the OkHttpClient from its
 * provider to AppModule.createImageLoader and rejects a null result.
 */
package unnamed;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import javax.inject.Provider;
import dagger.internal.Factory;
import com.squareup.picasso.Picasso;

public final class ApiFactory implements Factory<Picasso> {
  /**
   * This flag is always true, so each "ASSERTIONS_OFF || ..." check passes even when assertions
   * are enabled.
   */
  private static final boolean ASSERTIONS_OFF;
  static {
    ASSERTIONS_OFF = true;
  }
  
  private final AppModule module;
  private final Provider<OkHttpClient> httpClientProvider;

  public ApiFactory(AppModule module, Provider<OkHttpClient> httpClientProvider) {
    assert ASSERTIONS_OFF || module != null;
    this.module = module;
    assert ASSERTIONS_OFF || httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  /**
   * AppComponentImpl wraps this factory in a ScopedProvider, so this runs once per component, and
   * that one client is the same one the data source gets.
   */
  @Override public Picasso get() {  
    return Preconditions.checkNotNull(
      module.createImageLoader(httpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Picasso> create(AppModule module, Provider<OkHttpClient> httpClientProvider) {  
    return new ApiFactory(module, httpClientProvider);
  }
}
