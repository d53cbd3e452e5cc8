package unnamed;

/**
 * Something that frees its resources when it is no longer used.
 */
public interface DestroyableView {
    /**
     * Frees what the object holds; the object is not meant to be used afterwards.
     */
    void release();
}
