/*
 * Static entry point that sends playback commands and builds command intents through one shared
 * launcher, fixed to MusicServiceLauncher when the class loads. The send and create helpers
 * convert the context to the application context first, so callers may pass any context; the two
 * component getters pass their context on unchanged.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PlaybackCommands {

    private static Launcher launcher;

    static {
        launcher = new MusicServiceLauncher();
    }


    /**
     * The launcher sets the component and decides whether a service is started.
     */
    public static void sendIntent(Context context, Intent intent) {
        launcher.dispatchIntent(context.getApplicationContext(), intent);
    }

    public static void sendActionWithExtras(Context context, String action, Bundle extras) {
        Intent intent = new Intent(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        sendIntent(context.getApplicationContext(), intent);
    }

    public static void sendAction(Context context, String action) {
        sendActionWithExtras(context.getApplicationContext(), action, null);
    }

    public static Intent createIntent(Context context, String action) {
        return createIntentWithExtras(context.getApplicationContext(), action, null);
    }

    public static Intent createIntentWithExtras(Context context, String action, Bundle extras) {
        return launcher.createIntent(context.getApplicationContext(), action, extras);
    }

    public static ComponentName getPlaybackComponent(Context context) {
        return launcher.getPlaybackComponent(context);
    }

    public static ComponentName getBackgroundComponent(Context context) {
        return launcher.getBackgroundComponent(context);
    }

    /**
     * Strategy for addressing and starting the playback service; ServiceLauncher is the base
     * implementation.
     */
    interface Launcher {

        void dispatchIntent(Context context, Intent intent);

        Intent createIntent(Context context, String action, Bundle extras);

        ComponentName getPlaybackComponent(Context context);

        ComponentName getBackgroundComponent(Context context);

    }
}
