/*
 * Reads and writes typed settings through a ContentResolver, addressing each value by
 * SettingsContract.Uris.BASE_URI, a type segment (boolean, string, int or long) and the setting
 * name. init must run before any put or get, or checkInitialized throws IllegalStateException.
 * Writes send the value under "value" through update. Reads take the text the provider returns
 * from getType and parse it, treating null or the text "null" as missing.
 */
package unnamed;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

public class SettingsStore {
    /**
     * Application context set by init; every read and write gets its resolver from it.
     */
    public static Context appContext;

    public static void checkInitialized() {
        if (SettingsStore.appContext == null) {
            throw new IllegalStateException("context has not been initialed");
        }
    }

    public static void init(Application application) {
        appContext = application.getApplicationContext();
    }

    /**
     * Stores a Boolean, Integer or Long through the typed put of its type, and anything else as
     * its text.
     */
    public static void put(String name, Object value) {
        if (value instanceof Boolean) {
            putBoolean(name, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(name, (Integer) value);
        } else if (value instanceof Long) {
            putLong(name, (Long) value);
        } else {
            // A null value goes to putString, so it is written as a null string rather than
            // through a typed put.
            putString(name, value == null ? null : value.toString());
        }
    }

    /**
     * The four put methods are static synchronized, so they share the class lock and run one at a
     * time. Only IllegalArgumentException is caught and printed, so the IllegalStateException from
     * checkInitialized still reaches the caller.
     */
    public static synchronized void putBoolean(String name, Boolean value) {
        try {
            checkInitialized();
            ContentResolver resolver = appContext.getContentResolver();
            // Example: name "volume" gives BASE_URI + "/boolean/volume".
            Uri uri = Uri.parse(SettingsContract.Uris.BASE_URI + "/boolean" + "/" + name);
            ContentValues values = new ContentValues();
            values.put("value", value);
            resolver.update(uri, values, null, null);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static synchronized void putString(String name, String value) {
        try {
            checkInitialized();
            ContentResolver resolver = appContext.getContentResolver();
            Uri uri = Uri.parse(SettingsContract.Uris.BASE_URI + "/string" + "/" + name);
            ContentValues values = new ContentValues();
            values.put("value", value);
            resolver.update(uri, values, null, null);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static synchronized void putInt(String name, Integer value) {
        try {
            checkInitialized();
            ContentResolver resolver = appContext.getContentResolver();
            Uri uri = Uri.parse(SettingsContract.Uris.BASE_URI + "/int" + "/" + name);
            ContentValues values = new ContentValues();
            values.put("value", value);
            resolver.update(uri, values, null, null);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static synchronized void putLong(String name, Long value) {
        try {
            checkInitialized();
            ContentResolver resolver = appContext.getContentResolver();
            Uri uri = Uri.parse(SettingsContract.Uris.BASE_URI + "/long" + "/" + name);
            ContentValues values = new ContentValues();
            values.put("value", value);
            resolver.update(uri, values, null, null);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static String getString(String name, String defaultValue) {
        checkInitialized();
        String xMimeType = appContext.getContentResolver()
                .getType(Uri.parse(SettingsContract.Uris.BASE_URI + "/string" + "/" + name));
        // The text returned by getType is the stored value itself; a missing value or the text
        // "null" yields defaultValue.
        return xMimeType == null || xMimeType.equals("null") ? defaultValue : xMimeType;
    }

    public static int getInt(String name, int defaultValue) {
        checkInitialized();
        String xMimeType = appContext.getContentResolver()
                .getType(Uri.parse(SettingsContract.Uris.BASE_URI + "/int" + "/" + name));
        // Example: "12" returns 12 and "null" returns defaultValue; text that is not an integer
        // makes parseInt throw NumberFormatException.
        return xMimeType == null || xMimeType.equals("null") ? defaultValue
                : Integer.parseInt(xMimeType);
    }

    public static boolean getBoolean(String name, boolean defaultValue) {
        checkInitialized();
        String xMimeType = appContext.getContentResolver()
                .getType(Uri.parse(SettingsContract.Uris.BASE_URI + "/boolean" + "/" + name));
        // parseBoolean is true only for "true", ignoring case, so any other non-null text returns
        // false rather than defaultValue.
        return xMimeType == null || xMimeType.equals("null") ? defaultValue
                : Boolean.parseBoolean(xMimeType);
    }

    public static long getLong(String name, long defaultValue) {
        checkInitialized();
        String xMimeType = appContext.getContentResolver()
                .getType(Uri.parse(SettingsContract.Uris.BASE_URI + "/long" + "/" + name));
        // Same rules as getInt, parsed with Long.parseLong.
        return xMimeType == null || xMimeType.equals("null") ? defaultValue
                : Long.parseLong(xMimeType);
    }
}
