/*
 * Static facade that forwards each typed put and get straight to SettingsStore, passing keys,
 * values and defaults through unchanged.
 */
package unnamed;

import android.app.Application;

public class Preferences {
    public static void putString(String key,String value){
        SettingsStore.put(key,value);
    }
    public static void putInt(String key,int value){
        SettingsStore.put(key,value);
    }
    public static void putLong(String key,long value){
        SettingsStore.put(key,value);
    }
    public static void putBoolean(String key,boolean value){
        SettingsStore.put(key,value);
    }
    /**
     * Whether defValue is returned for an absent key is decided by SettingsStore.
     */
    public static String getString(String key,String defValue){
        return SettingsStore.getString(key,defValue);
    }

    public static int getInt(String key,int defValue){
        return SettingsStore.getInt(key,defValue);
    }

    public static long getLong(String key,long defValue){
        return SettingsStore.getLong(key,defValue);
    }

    public static boolean getBoolean(String key,boolean defValue){
        return SettingsStore.getBoolean(key,defValue);
    }

    /**
     * Passes the Application to SettingsStore.init and does nothing else.
     */
    public static void init(Application application){
        SettingsStore.init(application);
    }
}
