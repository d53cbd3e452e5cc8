package unnamed;

/**
 * Marker interface with no members of its own.
 */
public interface PlayerCallbacks2 extends ControlContract.ControlView {

}
