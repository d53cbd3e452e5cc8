package unnamed;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * Base of the full-screen activities opened over the home screen (the player, the lock screen):
 * a swipe from the edge finishes them.
 */
public class BaseActivity extends SwipeBackActivity {
}
