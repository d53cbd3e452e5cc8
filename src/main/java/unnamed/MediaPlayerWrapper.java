/*
 * Wraps one MediaPlayer, loads each URL synchronously and reports state changes to a
 * PlayerCallback, which LocalPlaybackManager supplies. The prepared flag records whether a source
 * is loaded, and the position and duration getters return -1 while it is false. When a track
 * completes, the wrapper asks the callback for the next song and loads and plays it. On a player
 * error it swaps in a new MediaPlayer.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.PowerManager;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.widget.Toast;
import com.media.datasource.MediaSong;

public class MediaPlayerWrapper implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, PlayerCallbacks {
    private MediaPlayer player = new MediaPlayer();
    private PlayerCallback callback;
    private Context context;
    private boolean prepared = false;

    public MediaPlayerWrapper(Context context) {
        this.context = context;
        player.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
    }

    public boolean prepare(String url) {
        prepared = false;
        prepared = loadSource(player, url);
        return prepared;
    }

    private boolean loadSource(MediaPlayer player, String url) {
        if (null == context)
            return false;
        try {
            // reset returns the player to the idle state, the only state in which setDataSource is
            // accepted, so each call can replace the previous source.
            player.reset();
            player.setOnPreparedListener(null);
            // Content URIs are opened through the Context's resolver; other strings are passed on
            // as file paths or network URLs.
            if (url.startsWith("content://")) {
                player.setDataSource(context, Uri.parse(url));
            } else {
                player.setDataSource(url);
            }
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Blocks the calling thread until the source is ready. Any failure, a null URL
            // included, lands in the catch and returns false.
            player.prepare();
            if (callback != null)
                callback.onIndexChanged(PlaybackStateCompat.STATE_PAUSED);
            prepared = true;

        } catch (Exception e) {
            return false;
        }
        // The listeners are attached only after a successful load.
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        return true;
    }


    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean play() {
        synchronized (this) {
            try {
                // When the callback is not ready, the player is not started, yet the playing state
                // is still reported and true is returned.
                if (null != callback && callback.isReady()) {
                    player.start();
                }
                if (null != callback) {
                    callback.onIndexChanged(PlaybackStateCompat.STATE_PLAYING);
                }
                prepared = true;
                return true;
            } catch (IllegalStateException e) {
                return false;
            }
        }
    }

    public void stop() {
        // The position is read before reset, while prepared is still true, because
        // getCurrentPosition returns -1 once the flag is cleared.
        Preferences.putInt("POSITION", getCurrentPosition());
        player.reset();
        prepared = false;
        if (null != callback) {
            callback.onIndexChanged(PlaybackStateCompat.STATE_STOPPED);
        }

    }

    public boolean pause() {

        try {
            player.pause();
            if (null != callback) {
                callback.onIndexChanged(PlaybackStateCompat.STATE_PAUSED);
                // The offset is saved only when a callback is set.
                Preferences.putInt("POSITION", getCurrentPosition());
            }
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public int getDuration() {
        if (!prepared)
            return -1;
        try {
            return player.getDuration();
        } catch (IllegalStateException e) {
            return -1;
        }
    }

    public int getCurrentPosition() {

        if (!prepared)
            return -1;
        try {
            return player.getCurrentPosition();
        } catch (IllegalStateException e) {
            return -1;
        }
    }

    public int seekTo(int i) {
        try {
            player.seekTo(i);
            return i;
        } catch (IllegalStateException e) {

            return -1;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Ignores completions from a MediaPlayer that onError has already replaced.
        if (mp == player) {
            prepared = true;
            if (callback != null) {
                callback.onIndexChanged(PlaybackStateCompat.STATE_NONE);
                // getItem advances the manager's index and returns null only for an empty
                // playlist; that case ends playback and rewinds to 0.
                MediaSong next = callback.getItem();
                if (next != null) {
                    if (!TextUtils.isEmpty(next.getUrl())) {
                        prepare(next.getUrl());
                        play();
                    }
                } else if (callback != null) {
                    callback.onCompleted();
                    seekTo(0);
                }
            }

        }
    }


    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        prepared = false;
        player.release();
        player = new MediaPlayer();
        player.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
        if (callback != null)
            callback.onIndexChanged(PlaybackStateCompat.STATE_ERROR);
        if (context != null) {
            Toast.makeText(context, "Could't play this song", Toast.LENGTH_SHORT).show();
        }
        // Returning false lets MediaPlayer also report completion for the released instance, which
        // onCompletion ignores because player no longer refers to it. The new player has no
        // completion or error listeners until the next loadSource.
        return false;
    }
}
