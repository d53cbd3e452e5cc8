/*
 * Contract for a component that takes a playback Intent and returns a boolean.
 */
package unnamed;

import android.content.Intent;

public interface PlaybackIntentHandler {
    boolean handleIntent(Intent intent);
}
