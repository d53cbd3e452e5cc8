/*
 * Contract for delivering a boolean pause flag to a playback intent handler.
 */
package unnamed;

public interface PauseDispatcher {
    void dispatchPause(boolean pause, PlaybackIntentHandler handler);
}
