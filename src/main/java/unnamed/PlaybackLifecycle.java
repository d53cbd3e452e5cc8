package unnamed;

/**
 * Teardown callback of a playback view, called when its host goes away.
 */
public interface PlaybackLifecycle {
    /**
     * Free what the view holds here; its host is already going away.
     */
    void onDestroy();
}
