/*
 * Combines LoadMoreCallback and PlaybackView into a single type without adding methods.
 */
package unnamed;

public interface PlayerUi extends LoadMoreCallback, PlaybackView {

}
