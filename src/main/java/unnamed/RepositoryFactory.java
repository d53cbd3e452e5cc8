/*
 * Supplies the music data source by asking its providers for an OkHttpClient and an analytics
 * Tracker and passing both to AppModule.createRepository. Nothing is kept between calls, so each
 * get builds a new repository and a new Retrofit-backed source stack, and calls both providers
 * again.
 */
package unnamed;

import dagger.internal.Preconditions;
import com.google.android.gms.analytics.Tracker;
import okhttp3.OkHttpClient;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory that provides the data repository from {@link AppModule}
 */
public final class RepositoryFactory implements Factory<MusicDataSource> {

    private final AppModule module;
    private final Provider<OkHttpClient> httpClientProvider;
    private final Provider<Tracker> trackerProvider;

    public RepositoryFactory(
            AppModule module,
            Provider<OkHttpClient> httpClientProvider,
            Provider<Tracker> trackerProvider) {
        assert module != null;
        this.module = module;
        assert httpClientProvider != null;
        this.httpClientProvider = httpClientProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public MusicDataSource get() {
        return provideRepository();
    }

    /**
     * Provides the data repository
     */
    public MusicDataSource provideRepository() {
        // The providers are asked first, in argument order, so if either throws, createRepository
        // is not called; a null result from the module becomes a NullPointerException.
        return Preconditions.checkNotNull(
                module.createRepository(
                        httpClientProvider.get(), trackerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MusicDataSource> create(
            AppModule module,
            Provider<OkHttpClient> httpClientProvider,
            Provider<Tracker> trackerProvider) {
        return new RepositoryFactory(module, httpClientProvider, trackerProvider);
    }

}
