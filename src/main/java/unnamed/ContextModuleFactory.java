package unnamed;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;

/**
 * Provides the analytics tracker from {@link ContextModule}. Each get asks the module again, so
 * the component wraps it in a ScopedProvider to share one tracker.
 */
public final class ContextModuleFactory implements Factory<Tracker> {

    private final ContextModule module;

    public ContextModuleFactory(ContextModule module) {
        // Java assertions are off unless enabled, so a null module usually fails only at the first
        // get.
        assert module != null;
        this.module = module;
    }

    @Override
    public Tracker get() {
        Tracker provided = module.provideAnalyticsTracker();
        // newTracker is not expected to return null; a null fails here and never reaches the
        // injected classes.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Tracker> create(ContextModule module) {
        return new ContextModuleFactory(module);
    }
}
