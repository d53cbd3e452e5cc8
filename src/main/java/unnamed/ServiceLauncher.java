/*
 * Default launcher that addresses every command intent to PlaybackService and starts it, as a
 * foreground service from Android O onward.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.alpha.stream.playback.PlaybackService;

public class ServiceLauncher implements PlaybackCommands.Launcher {

    @Override
    public void dispatchIntent(Context context, Intent intent) {
        // setComponent changes the caller's intent object itself.
        intent.setComponent(getPlaybackComponent(context));
        Log.e("mytest","startPlayerCommand startService auto....");
        startService(context, intent);
    }

    protected void startService(Context context, Intent intent) {
        // From O onward, startForegroundService is needed to start the service from the
        // background, and the service must then call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public Intent createIntent(Context context, String action, Bundle extras) {
        Intent intent = new Intent(action);
        intent.setComponent(getPlaybackComponent(context));
        if (extras != null) {
            intent.putExtras(extras);
        }

        return intent;
    }

    @Override
    public ComponentName getPlaybackComponent(Context context) {
        return new ComponentName(context, PlaybackService.class);
    }

    @Override
    public ComponentName getBackgroundComponent(Context context) {
        return new ComponentName(context, PlaybackService.class);
    }
}
