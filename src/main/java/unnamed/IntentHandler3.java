package unnamed;

import android.content.Intent;

/**
 * Intent handler that takes the intent alone and returns nothing.
 */
public interface IntentHandler3 {
  void handleIntent(Intent intent);
}
