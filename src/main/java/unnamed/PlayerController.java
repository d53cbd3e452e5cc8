/*
 * Implements the player control view with empty lifecycle callbacks and passes intents on to an
 * IntentHandler.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

public class PlayerController implements PlayerControlView {
    MusicDataSource player;

    private IntentHandler handler;


    @Override
    public void onStateChanged(boolean playback, int state) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public boolean handleIntent(Intent intent, View view, Object extra) {
        // A null intent returns false without reaching the handler. Otherwise the handler's answer
        // is returned unchanged.
        if (intent != null) {
            return handler.handleIntent(intent, view, extra);
        }
        return false;
    }
}
