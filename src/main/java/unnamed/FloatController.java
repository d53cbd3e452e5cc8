package unnamed;

import android.view.View;

/**
 * A floating overlay that follows the floating player. Its Callback is what the player window
 * tells it while the player is dragged, expanded, collapsed or closed.
 */
public interface FloatController {

    /**
     * Calls come from the player window and every method returns void, so the overlay can only
     * react to a change, not refuse it.
     */
    interface Callback {
        /**
         * Lights area 1 (the close target at the bottom) while the dragged player is over it.
         */
        void setAreaHighlighted(int area, boolean highlighted);

        void onDragStarted();

        void onDragFinished();

        void onPlaybackStopped();

        /**
         * The player window switched the view it shows (detail or lock screen).
         */
        void onContentViewChanged(View contentView);

        void onExpanded();

        void onCollapsed();

        void onPause();

        void onDestroy();
    }
}
