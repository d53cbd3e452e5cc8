package unnamed;

/**
 * Reports that a song has played for five seconds, the point where a play counts as started.
 */
public class PlaybackMilestone {
    public static final PlaybackMilestone instance = new PlaybackMilestone();

    private PlaybackMilestone() {
    }

    public void onFiveSeconds() {
        // The event carries the fixed bucket "5s+", not the song's actual length.
        AnalyticsManager.getInstance().track(new EventParams("PlaybackMilestone")
                .addString("SongDuration", "5s+"));
    }
}
