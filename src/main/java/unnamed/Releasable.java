package unnamed;

/**
 * Something that frees what it holds when it is no longer used.
 */
public interface Releasable {
    /**
     * The object should not be used after this call.
     */
    void release();
}
