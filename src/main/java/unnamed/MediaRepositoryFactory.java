/*
 * Dagger factory that returns AppModule.createMediaRepository's result on each get call and throws
 * rather than hand a null repository to consumers.
 */
package unnamed;

import dagger.internal.Factory;

/**
 * Provides the device-media repository (MediaStore songs, artists and albums) from
 * {@link AppModule}.
 */
public final class MediaRepositoryFactory implements Factory<MediaRepository> {

    private final AppModule module;

    public MediaRepositoryFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public MediaRepository get() {
        // The module is asked again on every call; any reuse of one repository comes from scoping.
        MediaRepository provided = module.createMediaRepository();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<MediaRepository> create(AppModule module) {
        return new MediaRepositoryFactory(module);
    }
}
