package unnamed;

/**
 * A view that drops its bindings when its host is done with it.
 */
public interface Unbindable {
    /**
     * Called by the host when it is done with the view; implementations release their bound
     * references here.
     */
    void unbind();
}
