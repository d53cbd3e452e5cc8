/*
 * Holds one global debug switch, set to true when the class loads.
 */
package unnamed;

public final class DebugFlags {
    public static final boolean DEBUG;

    static {
        DEBUG = Boolean.parseBoolean("true");
    }
}
