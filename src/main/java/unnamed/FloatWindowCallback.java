/*
 * Notifications a float window receives when its state or playback changes.
 */
package unnamed;

public interface FloatWindowCallback {
    void onStateChanged();

    void onPlaybackChanged();
}
