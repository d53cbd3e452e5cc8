/*
 * Reads the screen brightness and switches keeping the screen on.
 */
package unnamed;

public interface ScreenController {
    float getScreenBrightness();
    void setKeepScreenOn(boolean value);
}
