/*
 * Dagger factory that returns whatever AppModule.createLocalQueueSource gives on each get call,
 * and throws instead of passing a null queue source on.
 */
package unnamed;

import dagger.internal.Factory;

/**
 * Provides the store of the local-music queue that LocalPlaybackManager restores from
 * {@link AppModule}.
 */
public final class LocalQueueSourceFactory implements Factory<LocalQueueSource> {

    private final AppModule module;

    public LocalQueueSourceFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public LocalQueueSource get() {
        // The module is asked again on every call, so whether callers share one queue source
        // depends on the module or the component's scoping.
        LocalQueueSource provided = module.createLocalQueueSource();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<LocalQueueSource> create(AppModule module) {
        return new LocalQueueSourceFactory(module);
    }
}
