package unnamed;

import dagger.internal.Factory;

/**
 * Provides the store of the local-music queue that LocalPlaybackManager restores from
 * {@link AppModule}.
 */
public final class SongSource2Factory implements Factory<SongSource2> {

    private final AppModule module;

    public SongSource2Factory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public SongSource2 get() {
        SongSource2 provided = module.createSongSource2();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<SongSource2> create(AppModule module) {
        return new SongSource2Factory(module);
    }
}
