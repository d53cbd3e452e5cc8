package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;

/**
 * The ContentProvider behind SettingsStore, so that every process of the app reads and writes the
 * same settings. A setting's uri path is /type/name (see SettingsContract). The values are kept by
 * PrefsCache in the "PLAYBACK" SharedPreferences file. As SettingsStore expects, getType answers a
 * setting's value as text ("null" when it is not set), and update stores the "value" column.
 */
public class SettingsProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // Nothing is opened here; returning true marks the provider as loaded.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        List<String> path = uri.getPathSegments();
        // The path is [type, name]. A uri with fewer segments gets null, not the "null" text.
        if (path.size() < 2) {
            return null;
        }
        // The name goes first and the type second: for /int/volume, PrefsCache is asked for
        // "volume" as int.
        return PrefsCache.getValue(getContext(), path.get(1), path.get(0));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> path = uri.getPathSegments();
        Object value = values == null ? null : values.get("value");
        if (path.size() < 2 || value == null) {
            return 0;
        }
        // The type segment is not used on write; the value is stored as the object the
        // ContentValues holds. The method always reports one row changed.
        PrefsCache.put(getContext(), path.get(1), value);
        return 1;
    }

    /**
     * Settings are written with update, so nothing is inserted.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * Settings are only ever overwritten, so nothing is deleted.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Settings are read through getType, so there is nothing to query.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }
}
