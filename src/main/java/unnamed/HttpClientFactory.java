/*
 * Supplies an OkHttpClient by calling AppModule.createHttpClient on each get, so every call builds
 * a separate client; null results are rejected with a NullPointerException.
 */
package unnamed;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import dagger.internal.Factory;

public final class HttpClientFactory implements Factory<OkHttpClient> {

    private final AppModule module;

    public HttpClientFactory(AppModule module) {
        // Only checked when assertions are enabled; otherwise a null module fails later, on the
        // first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public OkHttpClient get() {
        return provideHttpClient();
    }


    public OkHttpClient provideHttpClient() {
        return Preconditions.checkNotNull(
                module.createHttpClient(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(AppModule module) {
        return new HttpClientFactory(module);
    }

}
