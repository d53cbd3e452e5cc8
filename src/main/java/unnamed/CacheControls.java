/*
 * Holds three fixed Cache-Control header values chosen by position; get throws
 * ArrayIndexOutOfBoundsException for an index outside 0 to 2.
 */
package unnamed;

public abstract class CacheControls {

    private static final String[] CACHE_CONTROL_VALUES = new String[]{
            "no-cache",
            "",
            "public,max-age=86400, only-if-cached"
    };

    public static String get(int index) {
        return CACHE_CONTROL_VALUES[index];
    }

}
