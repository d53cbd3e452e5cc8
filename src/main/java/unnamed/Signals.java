package unnamed;

/**
 * Where a LocationRecord came from; the first commit names the type but none of its values.
 */
public final class Signals {
    /**
     * With no constants, a Source variable can only ever hold null.
     */
    public enum Source {}
}
