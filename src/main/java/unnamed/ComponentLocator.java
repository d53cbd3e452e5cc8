package unnamed;

import android.content.Context;

/**
 * Finds the app's components through Context.getSystemService: StreamApplication answers
 * SERVICE_NAME with its StreamAppComponent and "DAO_SESSION" with its DaoSession, WebApp answers
 * "WEB_APP_COMPONENT", and AppServiceContext passes SERVICE_NAME on to the application. The
 * callers name the two lookups in several ways; each name below is one of them.
 */
public final class ComponentLocator {
    public static final String SERVICE_NAME = "APP_COMPONENT";

    private ComponentLocator() {
    }

    /**
     * The component registered under SERVICE_NAME, or null when the context does not know it.
     */
    public static Object get(Context context) {
        // An untyped result; callers cast it (BannerViewHolder to StreamAppComponent), and a wrong
        // cast fails there.
        return get(context, SERVICE_NAME);
    }

    /** Same as get(Context). */
    public static Object from(Context context) {
        return get(context);
    }

    /** Same as get(Context). */
    public static Object getComponent(Context context) {
        return get(context);
    }

    /** Same as get(Context). */
    public static Object locate(Context context) {
        return get(context);
    }

    /**
     * The object the context hands out under the given service name.
     */
    public static Object get(Context context, String name) {
        // Whatever the context returns is passed through as is; it is null when nothing along the
        // context chain answers the name.
        return context.getSystemService(name);
    }

    /** Same as get(Context, String). */
    public static Object find(Context context, String name) {
        return get(context, name);
    }
}
