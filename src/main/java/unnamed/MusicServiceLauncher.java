/*
 * Launcher that targets PlaybackService for playback and MusicService as the background component,
 * and starts no service for intents whose action is initialization.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alpha.stream.playback.MediaPlayer.MusicService;
import com.alpha.stream.playback.PlaybackService;

public class MusicServiceLauncher extends ServiceLauncher {

    @Override
    public void dispatchIntent(Context context, Intent intent) {
        intent.setComponent(getPlaybackComponent(context));

        // An initialization intent only gets its component set; the superclass call, which sets
        // the component again and starts the service, is skipped.
        if (!TextUtils.equals("initialization", intent.getAction())) {
            super.dispatchIntent(context, intent);
        }
    }

    @Override
    public ComponentName getPlaybackComponent(Context context) {
        return new ComponentName(context, PlaybackService.class);
    }

    @Override
    public ComponentName getBackgroundComponent(Context context) {
        return new ComponentName(context, MusicService.class);
    }
}
