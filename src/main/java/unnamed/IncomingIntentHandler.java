/*
 * Receives one Intent and returns no result.
 */
package unnamed;

import android.content.Intent;

public interface IncomingIntentHandler {
  void handleIntent(Intent intent);
}
