/*
 * Window size modes that a layout can ask its controller to switch to.
 */
package unnamed;

public interface WindowModeCallback {
    void shrink();

    void expand();

    void fullscreen();

    void showOverlay();
}
