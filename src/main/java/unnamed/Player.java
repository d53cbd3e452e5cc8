/*
 * Contract for a song player that owns its view: creating and destroying the view, playing,
 * pausing, seeking in seconds, quality, and reporting completion, position, state and error codes
 * through one listener.
 */
package unnamed;

import android.view.View;

import com.alpha.stream.data.I.Song;

public interface Player {
    View getPlayerView();
    void createView();
    void destroyView(boolean isPlaying);
    int getState();
    boolean isPlaying();
    void playSong(Song song);
    void pause();
    void seekTo(float second);
    void setQuality(int quality, boolean hd);
    void setListener(PlayerListener listener);

    interface PlayerListener {
        void onCompleted();
        void onPositionChanged(float second, float duration);
        void onStateChanged(int state);
        void onError(int code);
    }
}
