package unnamed;

import android.content.Intent;

/**
 * Returns whether the intent was handled.
 */
public interface IntentHandler2 {
    boolean handleIntent(Intent intent);
}
