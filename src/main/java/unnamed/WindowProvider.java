package unnamed;

import android.view.View;

/**
 * Told each time a window frame has been laid out again.
 */
public interface WindowProvider {
    /**
     * Called after every new layout, so it may run many times for one window.
     */
    void onWindowLayoutChanged(View windowFrame);
}
