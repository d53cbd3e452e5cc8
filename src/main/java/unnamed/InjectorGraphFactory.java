/*
 * Supplies the EventTracker from AppModule.createInjectorGraph, which returns the AnalyticsManager
 * singleton, so every get yields the same instance; a null result is rejected with a
 * NullPointerException.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Factory that provides the event tracker from {@link AppModule}
 */
public final class InjectorGraphFactory implements Factory<EventTracker> {

    private final AppModule module;

    public InjectorGraphFactory(
            AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public EventTracker get() {
        return provideInjectorGraph();
    }

    public EventTracker provideInjectorGraph() {
        return Preconditions.checkNotNull(
                module.createInjectorGraph(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point equivalent to the constructor, typed as Factory<EventTracker>.
     */
    public static Factory<EventTracker> create(AppModule module) {
        return new InjectorGraphFactory(module);
    }

}
