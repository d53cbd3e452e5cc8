// Stand-in for the YouTube player library's YouTubePlayerView (this app's fork of it): a plain
// FrameLayout with no WebView and no network. It plays a pretend video of getVideoDuration()
// seconds (setVideoDuration sets it for the run) and reports to its listeners, on the main thread,
// as the calls come: initialize -> ready; loadVideo -> video id, title, duration, playing and the
// start second; then the current second once a second while playing; playVideo -> playing;
// pauseVideo -> paused; seekTo -> the new second; reaching the end -> ended. It never enters full
// screen.
package com.pierfrancescosoffritti.youtubeplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends FrameLayout {

    private static final int STATE_ENDED = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSED = 2;

    private static float videoDuration = 180f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<YouTubePlayer.YouTubeListener> listeners = new ArrayList<>();
    private final List<YouTubePlayerFullScreenListener> fullScreenListeners = new ArrayList<>();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            advance(currentSecond + 1f);
        }
    };

    private String playerUrl;
    private int quality;
    private String videoId;
    private float duration;
    private float currentSecond;
    private boolean playing;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets how long, in seconds, the videos loaded from now on play (default 180). */
    public static synchronized void setVideoDuration(float seconds) {
        videoDuration = seconds;
    }

    public static synchronized float getVideoDuration() {
        return videoDuration;
    }

    /** The page the player would load; the stand-in loads nothing. */
    public void setPlayerUrl(String url) {
        this.playerUrl = url;
    }

    /**
     * handleNetworkEvents is ignored, since the stub has no network to watch.
     */
    public void initialize(YouTubePlayer.YouTubeListener listener, boolean handleNetworkEvents) {
        addListener(listener);
        report(new Report() {
            @Override
            public void to(YouTubePlayer.YouTubeListener l) {
                l.onReady();
            }
        });
    }

    public void addListener(YouTubePlayer.YouTubeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(YouTubePlayer.YouTubeListener listener) {
        listeners.remove(listener);
    }

    public void addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        fullScreenListeners.add(listener);
    }

    public void removeFullScreenListener(YouTubePlayerFullScreenListener listener) {
        fullScreenListeners.remove(listener);
    }

    public boolean isFullScreen() {
        return false;
    }

    public void exitFullScreen() {
        // Never in full screen, so there is nothing to leave.
    }

    public void loadVideo(final String id, final String title, float startSeconds) {
        handler.removeCallbacks(tick);
        videoId = id;
        duration = getVideoDuration();
        currentSecond = Math.max(0f, Math.min(startSeconds, duration));
        final float second = currentSecond;
        final float length = duration;
        report(new Report() {
            @Override
            public void to(YouTubePlayer.YouTubeListener l) {
                l.onVideoId(id);
                l.onVideoTitle(title);
                l.onVideoDuration(length);
            }
        });
        play();
        reportSecond(second);
    }

    public void playVideo() {
        if (videoId != null && !playing && currentSecond < duration) {
            play();
        }
    }

    public void pauseVideo() {
        if (playing) {
            playing = false;
            handler.removeCallbacks(tick);
            reportState(STATE_PAUSED);
        }
    }

    public void seekTo(int seconds) {
        if (videoId != null) {
            handler.removeCallbacks(tick);
            advance(seconds);
        }
    }

    /** The quality the web player would be asked for; the stand-in only keeps it. */
    public void setQuality(int quality, boolean fromStart) {
        this.quality = quality;
    }

    /** Stops the pretend video and forgets every listener; nothing is reported after this. */
    public void release() {
        playing = false;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        fullScreenListeners.clear();
    }

    private void play() {
        playing = true;
        reportState(STATE_PLAYING);
        handler.postDelayed(tick, 1000);
    }

    private void advance(float second) {
        currentSecond = Math.max(0f, Math.min(second, duration));
        reportSecond(currentSecond);
        if (currentSecond >= duration) {
            boolean wasPlaying = playing;
            playing = false;
            if (wasPlaying) {
                reportState(STATE_ENDED);
            }
        } else if (playing) {
            handler.postDelayed(tick, 1000);
        }
    }

    private void reportState(final int state) {
        report(new Report() {
            @Override
            public void to(YouTubePlayer.YouTubeListener l) {
                l.onStateChange(state);
            }
        });
    }

    private void reportSecond(final float second) {
        final String id = videoId;
        report(new Report() {
            @Override
            public void to(YouTubePlayer.YouTubeListener l) {
                l.onCurrentSecond(second, id);
            }
        });
    }

    /** Tells every listener present when the report is delivered, on the main thread. */
    private void report(final Report report) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (YouTubePlayer.YouTubeListener l : new ArrayList<>(listeners)) {
                    report.to(l);
                }
            }
        });
    }

    private interface Report {
        void to(YouTubePlayer.YouTubeListener listener);
    }
}
