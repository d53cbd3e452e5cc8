package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide registry filled by the Application's onCreate: module classes (screens, services,
 * handlers) and menu, tab and drawer lists, each under a string key. Classes and lists are kept
 * apart, so one key can name both. A later registration under the same key replaces the earlier
 * one, which is how WebApp overrides what StreamApplication registered.
 */
public final class ComponentRegistry {
    /**
     * Plain HashMaps; every access goes through the synchronized static methods below, which lock
     * the class.
     */
    private static final Map<String, Class<?>> classes = new HashMap<>();
    private static final Map<String, List<?>> lists = new HashMap<>();

    private ComponentRegistry() {
    }

    public static synchronized void register(String key, Class<?> type) {
        // Replaces any earlier class under the key; a null key or type is stored like any other.
        classes.put(key, type);
    }

    /**
     * Not synchronized itself; the lock is taken in register.
     */
    public static void registerClass(String key, Class<?> type) {
        register(key, type);
    }

    public static synchronized void register(String key, List<?> list) {
        // The list is stored as is; a caller that changes it later changes what findList returns,
        // without the lock.
        lists.put(key, list);
    }

    public static void registerList(String key, List<?> list) {
        register(key, list);
    }

    /**
     * The class registered under the key, or null.
     */
    public static synchronized Class<?> findClass(String key) {
        return classes.get(key);
    }

    /** Same as findClass. */
    public static Class<?> get(String key) {
        return findClass(key);
    }

    /** Same as findClass. */
    public static Class<?> getFragmentClass(String key) {
        return findClass(key);
    }

    /**
     * The list registered under the key, or null. It is the registered list itself, not a copy.
     */
    public static synchronized List<?> findList(String key) {
        return lists.get(key);
    }
}
