/*
 * Wraps another Player, passes every call through unchanged, and also sends an analytics "start"
 * event from playSong. The event is throttled by a start count kept in Preferences and a start
 * time kept in a static field. The limits are read from Preferences each time a wrapper is built.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.HitBuilders;

import com.alpha.stream.data.I.Song;

public class PlayerWrapper implements Player {
    private final Player player;
    private final Tracker analytics;
    /**
     * Static, so every wrapper in the process shares the last tracked start time; the initial 0
     * makes the first elapsed-minutes value very large.
     */
    private static long lastStartTime = 0;
    private static int minutesLimit = 60;
    private static int countLimit = 3;

    public PlayerWrapper(Player player, Tracker analytics) {
        this.player = player;
        this.analytics = analytics;
        try {
            // Each new wrapper overwrites the shared limits. If reading fails, the previous values
            // stay (60 and 3 at first) and an error code is reported.
            minutesLimit = Preferences.getInt("play_start_minutes_limit", 60);
            countLimit = Preferences.getInt("play_start_count_limit", 3);
        } catch (Exception e) {
            PlaybackErrorReporter.reportError(analytics, 1006);
        }
    }

    @Override public View getPlayerView() {
        return player.getPlayerView();
    }
    @Override public void createView() {
        player.createView();
    }
    @Override public void destroyView(boolean isPlaying) {
        player.destroyView(isPlaying);
    }
    @Override public int getState() {
        return player.getState();
    }

    @Override public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override public void playSong(Song song) {
        // Playback starts before any throttling check, so tracking never blocks playing the song.
        player.playSong(song);

        int count = Preferences.getInt("play_start_count", 0);
        // Minutes are truncated: 90 seconds since the last tracked start gives 1.
        int minutes = (int) (((System.currentTimeMillis() - lastStartTime) / 1000f / 60f));

        // Skip tracking once the start count exceeds its limit within the time window
        if (count > countLimit && minutes <= minutesLimit) return;

        lastStartTime = System.currentTimeMillis();
        // The stored count only grows. With limits 3 and 60, counts 0 to 3 are tracked. After
        // that, a start is tracked only when more than 60 minutes have passed since the last
        // tracked one, which also resets the clock.
        Preferences.putInt("play_start_count", count + 1);

        analytics.send(new HitBuilders.EventBuilder()
                .setCategory("playback")
                .setAction("start")
                .setLabel(song.getAlbum())
                .setCustomMetric(1, 1f)
                .build());
    }

    @Override public void pause() {
        player.pause();
    }

    @Override public void seekTo(float second) {
        player.seekTo(second);
    }

    @Override public void setQuality(int quality, boolean hd) {
        player.setQuality(quality, hd);
    }

    @Override public void setListener(PlayerListener listener) {
        player.setListener(listener);
    }
}
