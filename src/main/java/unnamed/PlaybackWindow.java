package unnamed;

/**
 * The floating playback window as its content views see it: its brightness, and a flag that its
 * views turn on to dim it (the lock screen) and off to light it again.
 */
public interface PlaybackWindow {
    /**
     * The window's own screen brightness; -1 means it follows the system setting.
     */
    float getScreenBrightness();

    /**
     * The argument is true while the window should stay dim.
     */
    void onVisibilityFlagChanged(boolean dimmed);
}
