/*
 * Wraps another Player.PlayerListener and passes each callback on, adding tracking. Errors go to
 * PlaybackErrorReporter before the wrapped listener hears them. A completed track sets an
 * automatic play source derived from the state stored by AppState. onStart resets the per-play
 * fields for a new play.
 */
package unnamed;

import com.google.android.gms.analytics.Tracker;

public class PlaybackStateListener implements Player.PlayerListener {

    private String source;
    private boolean finished;
    private float progress;
    private boolean started;
    private long startTime;

    private Tracker analytics;
    private Player.PlayerListener listener;

    public PlaybackStateListener(Tracker analytics, Player.PlayerListener listener) {
        this.analytics = analytics;
        this.listener = listener;
    }

    @Override
    public void onCompleted() {
        // The wrapped listener handles completion before the auto play source is recorded.
        listener.onCompleted();
        reportAutoState();
    }

    private void reportAutoState() {
        // A state matching no branch, including the default 0, leaves the source empty, and that
        // empty string is still passed to setPlaySource.
        String source = "";

        int state = AppState.getState();
        if (state == AppState.STATE_LOCK_SCREEN) {
            source = "LockScreen:auto";
        } else if (state == AppState.STATE_FLOAT_WINDOW
                || state == AppState.STATE_FLOAT_WINDOW_V1
                || state == AppState.STATE_FLOAT_WINDOW_V2) {
            source = "FloatWindow:auto";
        } else if (state == AppState.STATE_DETAIL) {
            source = "Detail:auto";
        } else if (state == AppState.STATE_FULL_SCREEN) {
            source = "FullScreen:auto";
        }

        PlaybackTimer.setPlaySource(source);
    }

    @Override
    public void onStateChanged(int state) {
        listener.onStateChanged(state);
    }

    @Override
    public void onError(int code) {
        // The error code goes to the error reporter, so 0 to 3 and 100 are
        // logged as named errors.
        PlaybackErrorReporter.reportError(analytics, code);
        // Called after reporting, so the event is sent even if the wrapped listener throws.
        listener.onError(code);
    }

    @Override
    public void onPositionChanged(float second, float duration) {
        listener.onPositionChanged(second, duration);
    }

    /**
     * Records the source and start time of a new play, clears the finished flag and progress, and
     * marks it started.
     */
    public void onStart(String source) {
        this.source = source;
        this.finished = false;
        this.progress = 0.0f;
        this.started = true;
        this.startTime = System.currentTimeMillis();
    }
}
