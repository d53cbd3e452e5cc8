package unnamed;

import okhttp3.OkHttpClient;

/**
 * Factory that provides the data repository from {@link AppModule}
 */
public final class RepositoryFactory implements ProvisionFactory<DataSource2> {

    private final AppModule module;
    private final InstanceProvider<OkHttpClient> httpClientProvider;
    private final InstanceProvider<AnalyticsTracker> trackerProvider;

    /**
     * Uses assert for null checks, which are skipped when assertions are disabled, as they usually
     * are on Android.
     */
    public RepositoryFactory(
            AppModule module,
            InstanceProvider<OkHttpClient> httpClientProvider,
            InstanceProvider<AnalyticsTracker> trackerProvider) {
        assert module != null;
        this.module = module;
        assert httpClientProvider != null;
        this.httpClientProvider = httpClientProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public DataSource2 get() {
        return provideRepository();
    }

    /**
     * Provides the data repository
     */
    public DataSource2 provideRepository() {
        // Resolves both providers on each call, so each call builds a new repository unless the
        // module caches one.
        return ProvisionChecks.checkNotNull(
                module.createRepository(
                        httpClientProvider.get(), trackerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static factory that gives the same result as the constructor.
     */
    public static ProvisionFactory<DataSource2> create(
            AppModule module,
            InstanceProvider<OkHttpClient> httpClientProvider,
            InstanceProvider<AnalyticsTracker> trackerProvider) {
        return new RepositoryFactory(module, httpClientProvider, trackerProvider);
    }

}
