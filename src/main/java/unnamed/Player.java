package unnamed;

import android.view.View;

import com.alpha.stream.data.I.Song;

/**
 * Abstraction over a playback engine and its view.
 */
public interface Player {
    View getPlayerView();
    void stop();
    void setPlaying(boolean isPlaying);
    int getPosition();
    boolean isPlaying();
    void playSong(Song song);
    void release();
    void setVolume(float volume);
    void setPosition(int position, boolean force);
    void setListener(PlayerListener listener);

    interface PlayerListener {
        void onStart();
        void onSizeChanged(float width, float height);
        void onProgress(int currentPosition);
        void onBuffering(int percent);
    }
}
