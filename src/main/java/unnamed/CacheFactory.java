/*
 * Supplies the in-memory song cache by delegating to AppModule.createMemoryCache on every get, so
 * each call yields a new cache; Preconditions.checkNotNull turns a null result into a
 * NullPointerException carrying the given message.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Factory that provides the in-memory cache from {@link AppModule}
 */
public final class CacheFactory implements Factory<SongSource> {
    private final AppModule module;

    public CacheFactory(
            AppModule module) {
        // The assert only runs when JVM assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public SongSource get() {
        return provideCache();
    }

    /**
     * Provides the in-memory cache
     */
    public SongSource provideCache() {
        return Preconditions.checkNotNull(
                module.createMemoryCache(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SongSource> create(
            AppModule module) {
        return new CacheFactory(module);
    }

}
