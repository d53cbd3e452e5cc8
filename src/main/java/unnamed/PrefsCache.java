/*
 * Stores playback settings in the private "PLAYBACK" SharedPreferences file and keeps values read
 * or written in a map held by a soft reference. put writes to disk with commit and then caches the
 * value. getValue serves from the map first and otherwise falls back to a typed read, which it
 * also caches. The garbage collector may clear the map; putCached then starts a fresh one, and
 * reads go to disk again. Most helpers treat a null Context as having no preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class PrefsCache {
    /**
     * Shared by all callers; null until the first putCached.
     */
    private static SoftReference<Map<String,Object>> cache;

    private static SharedPreferences getPrefs(Context c) {
        // Callers check for this null and return their default, false, or nothing.
        if(c==null) return null;
        return c.getSharedPreferences("PLAYBACK",Context.MODE_PRIVATE);
    }

    private static Object getCached(String key) {
        if(cache!=null) {
            Map map = cache.get();
            if(map!=null) {
                return map.get(key);
            }
        }
        return null;
    }

    /**
     * Recreates the map when none exists or the old one was collected, so the put always lands in
     * a live map.
     */
    private static void putCached(String key, Object val) {
        Map<String,Object> map = null;
        if(cache==null) {
            map = new HashMap<>();
            cache = new SoftReference<>(map);
        } else {
            map = cache.get();
            if(map==null) {
                map = new HashMap<>();
                cache = new SoftReference<>(map);
            }
        }
        map.put(key,val);
    }

    private static void clearCache() {
        if(cache!=null) {
            Map map = cache.get();
            if(map!=null) {
                map.clear();
            }
        }
    }

    /**
     * Synchronized on the class. The disk write is skipped only when the cached value already
     * equals the new one; a value that is not cached, or was cleared by the collector, is always
     * written.
     */
    public static synchronized <T> void put(Context c, String key, T value) {
        SharedPreferences prefs = getPrefs(c);
        if(prefs==null) return;

        if(value.equals(getCached(key))) {
            return;
        }

        SharedPreferences.Editor edit = prefs.edit();
        // Only Boolean, String, Integer, Long and Float are written. For any other type the commit
        // has nothing to store, yet the value is still cached below.
        if(value instanceof Boolean) edit.putBoolean(key, (Boolean) value);
        if (value instanceof String) edit.putString(key, (String) value);
        if (value instanceof Integer) edit.putInt(key, (Integer) value);
        if (value instanceof Long) edit.putLong(key, (Long) value);
        if (value instanceof Float) edit.putFloat(key, (Float) value);
        // commit is synchronous, so the value is on disk before it is cached.
        edit.commit();
        putCached(key,value);
    }

    /**
     * type selects the read: "string", "boolean", "int", "long", "float" or "string_set", matched
     * ignoring case. The result is text, so an Integer 3 gives "3". A key absent from the file
     * caches null and returns the text "null".
     */
    public static String getValue(Context c, String key, String type) {
        Object cached = getCached(key);
        if(cached!=null) {
            return cached+"";
        }
        cached = readTyped(c,key,type);
        putCached(key,cached);
        return cached+"";
    }

    private static Object readTyped(Context c, String key, String type) {
        // contains is checked first, so the defaults below are never returned for absent keys.
        if(!contains(c,key)) return null;
        if(type.equalsIgnoreCase("string")) return getStringPref(c,key,null);
        if(type.equalsIgnoreCase("boolean")) return getBooleanPref(c,key,false);
        if(type.equalsIgnoreCase("int")) return getIntPref(c,key,0);
        if(type.equalsIgnoreCase("long")) return getLongPref(c,key,0);
        if(type.equalsIgnoreCase("float")) return getFloatPref(c,key,0);
        // A string set is returned as stored, and getValue renders it with the Set's toString.
        if(type.equalsIgnoreCase("string_set")) return getPrefs(c).getStringSet(key,null);
        return null;
    }

    static String getStringPref(Context c, String key, String defaultValue) {
        SharedPreferences prefs = getPrefs(c);
        if(prefs==null) return defaultValue;
        return prefs.getString(key, defaultValue);
    }

    static int getIntPref(Context c, String key, int defaultValue) {
        SharedPreferences prefs = getPrefs(c);
        if(prefs==null) return defaultValue;
        return prefs.getInt(key, defaultValue);
    }

    static float getFloatPref(Context c, String key, float defaultValue) {
        SharedPreferences prefs = getPrefs(c);
        if(prefs==null) return defaultValue;
        return prefs.getFloat(key, defaultValue);
    }

    static boolean getBooleanPref(Context c, String key, boolean defaultValue) {
        SharedPreferences prefs = getPrefs(c);
        if(prefs==null) return defaultValue;
        return prefs.getBoolean(key, defaultValue);
    }

    static long getLongPref(Context c, String key, long defaultValue) {
        SharedPreferences prefs = getPrefs(c);
        if(prefs==null) return defaultValue;
        return prefs.getLong(key, defaultValue);
    }

    public static boolean contains(Context c, String key) {
        SharedPreferences prefs = getPrefs(c);
        if(prefs==null) return false;
        return prefs.contains(key);
    }

    /**
     * Removes from disk, then drops the cached copy of the key so getValue reads the preferences
     * again.
     */
    public static void remove(Context c, String key) {
        SharedPreferences prefs = getPrefs(c);
        if(prefs==null) return;
        SharedPreferences.Editor edit = prefs.edit();
        edit.remove(key);
        edit.commit();
        putCached(key,null);
    }

    public static void clear(Context c) {
        // Empties the whole file, then every cached entry.
        SharedPreferences.Editor edit = getPrefs(c).edit();
        edit.clear();
        edit.commit();
        clearCache();
    }

    public static Map<String, ?> getAll(Context c) {
        // Reads straight from preferences, bypassing the cache.
        return getPrefs(c).getAll();
    }
}
