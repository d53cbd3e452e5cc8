/*
 * Packs a pause flag into an Intent with action ACTION_COERCION_PAUSE and a boolean RESULT extra,
 * then hands it to the handler; a null handler is ignored.
 */
package unnamed;

import android.content.Intent;

public class PauseBroadcaster implements PauseDispatcher {
    @Override
    public void dispatchPause(boolean pause, PlaybackIntentHandler handler) {
        if (handler == null) return;
        Intent intent = new Intent("ACTION_COERCION_PAUSE");
        intent.putExtra("RESULT", pause);
        handler.handleIntent(intent);
    }
}
