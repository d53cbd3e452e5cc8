package unnamed;

/**
 * Where the settings live: SettingsProvider answers under AUTHORITY, and SettingsStore addresses
 * one setting as Uris.BASE_URI + "/" + type + "/" + name, where type is string, int, long or
 * boolean. The provider must be declared in the manifest with this authority.
 */
public final class SettingsContract {
    public static final String AUTHORITY = "com.alpha.stream.settings";

    private SettingsContract() {
    }

    public static final class Uris {
        public static final String BASE_URI = "content://" + AUTHORITY;

        private Uris() {
        }
    }
}
