/*
 * Dagger members injector that sets PlaylistImporter.playlistRepository from a provider; create
 * wraps the provider, and injectMembers writes the field on each call.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PlaylistImporterMembersInjector implements MembersInjector<PlaylistImporter> {
    private static final boolean assertionsDisabled;
    private final Provider<LocalDao> playlistRepositoryProvider;

    static {
        assertionsDisabled = true;
    }

    public PlaylistImporterMembersInjector(Provider<LocalDao> playlistRepositoryProvider) {
        if (!assertionsDisabled && playlistRepositoryProvider == null) {
            throw new AssertionError();
        }
        this.playlistRepositoryProvider = playlistRepositoryProvider;
    }

    public static MembersInjector<PlaylistImporter> create(Provider<LocalDao> playlistRepositoryProvider) {
        return new PlaylistImporterMembersInjector(playlistRepositoryProvider);
    }

    @Override
    public void injectMembers(PlaylistImporter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked on every injection, so whether instances share one LocalDao
        // depends on how it is bound.
        instance.playlistRepository = this.playlistRepositoryProvider.get();
    }
}
