/*
 * Marker interface that adds nothing to ControlContract.ControlView.
 */
package unnamed;

public interface SearchResultFragmentContract extends ControlContract.ControlView {
}
