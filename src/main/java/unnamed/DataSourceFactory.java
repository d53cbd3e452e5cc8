/*
 * Supplies the local playlist data source by calling AppModule.createLocalDataSource on each get,
 * so every call wraps the application's DaoSession in a new DbPlayListStore; a null result fails
 * with a NullPointerException.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Factory that provides the local data source from {@link AppModule}
 */
public final class DataSourceFactory implements Factory<LocalDao> {

    private final AppModule module;

    public DataSourceFactory(
            AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public LocalDao get() {
        return provideDataSource();
    }

    /**
     * Creates the local data source
     */
    public LocalDao provideDataSource() {
        // Fails here rather than handing a null LocalDao on to the classes that depend on it.
        return Preconditions.checkNotNull(
                module.createLocalDataSource(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LocalDao> create(
            AppModule module) {
        return new DataSourceFactory(module);
    }
}
