/*
 * Implements Player on top of an embedded YouTube web player view. playSong records which video to
 * play and then resumes it, ignores a repeat, or loads it once the view is ready. The library's
 * listener feeds state, progress, duration and errors back through the PlayerListener. Loads are
 * gated on StreamApplication.actionsAllowed, mirrored in the is_allow_action preference. The flag
 * is cleared when a load is issued and set again on error, on teardown, or once progress arrives
 * for the current video. Milestone flags and the accumulated listening total persist in
 * preferences across instances.
 */
package com.alpha.stream.playback;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.alpha.stream.R;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.pierfrancescosoffritti.youtubeplayer.AbstractYouTubeListener;
import com.pierfrancescosoffritti.youtubeplayer.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.YouTubePlayerView;

import rx.schedulers.Schedulers;

import unnamed.StreamAppComponent;
import unnamed.AppState;
import unnamed.AppUtils;
import unnamed.ComponentLocator;
import rx.functions.Action1;
import unnamed.EventParams;
import unnamed.EventTracker;
import unnamed.LocalDao;
import unnamed.NetworkUtils;
import unnamed.NewUserPlaybackDurationLogger;
import unnamed.NewUserPlaybackSecondsLogger;
import unnamed.NewUserPlayerDownloadLogger;
import rx.Observable;
import unnamed.PlaybackMilestone;
import unnamed.PlaybackTimer;
import unnamed.PlaybackTrace;
import unnamed.Player;
import unnamed.Preferences;
import unnamed.DurationFormatter;
import unnamed.PlayerUrlBuilder;
import unnamed.SongConverter;
import unnamed.StreamApplication;

/**
 * Player backed by a web video view.
 */
public class WebViewPlayback implements Player {
    /**
     * Injected in the constructor; playSong stamps each played song's edit time here on an io
     * thread.
     */
    public LocalDao songRepository;
    private final Context context;
    public EventTracker analytics;
    private YouTubePlayerView playerView;
    /**
     * State reported to the listener; isPlaying treats 3 as playing. onStateChange stores the raw
     * library state here before setPlayerState replaces it with the translated value.
     */
    private int playerState = 0;
    private PlayerListener playbackListener;
    /**
     * Taken from the song's album field; a song whose album differs from this value counts as a
     * new video.
     */
    private String currentVideoId;
    private String currentTitle;
    /**
     * Loaded from preferences, so each milestone event is logged only once across instances.
     */
    private boolean has10SecondsFlag;
    private boolean has20SecondsFlag;
    /**
     * Seconds, from onVideoDuration; seeks beyond it are ignored, and on completion it is added to
     * the listening total.
     */
    private float videoDuration = 0;
    /**
     * Set in the listener's onReady and cleared on destroy; loads, seeks and quality changes wait
     * for it.
     */
    private boolean isPlayerReady;
    private float lastSecond = 0;
    /**
     * Start offset in milliseconds, divided by 1000 when loading; nonzero only for
     * SongForNextPlayer items.
     */
    private long seekPosition = 0;

    public WebViewPlayback(Context context) {
        this.context = context;
        StreamAppComponent app = (StreamAppComponent) ComponentLocator.getComponent(context.getApplicationContext());
        app.inject(this);
        has10SecondsFlag = Preferences.getBoolean("PLAYBACK_10SECONDS_FLAG", false);
        has20SecondsFlag = Preferences.getBoolean("PLAYBACK_20SECONDS_FLAG", false);
    }

    @Override
    public View getPlayerView() {
        return playerView;
    }

    @Override
    public void createView() {
        PlaybackTrace.logWebViewStart();
        createPlayerViewIfNeeded();
    }

    /**
     * State 1 is reported first, even when there is no view. Teardown then detaches the view from
     * its parent and releases it, and clears readiness and the current video so the next playSong
     * counts as a new video. It also sets actionsAllowed again so a pending load does not block
     * later ones.
     */
    @Override
    public void destroyView(boolean prepare) {
        setPlayerState(1);

        if (playerView == null) {
            return;
        }
        ViewParent parent = playerView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(playerView);
        }
        playerView.release();
        playerView.addListener(null);
        playerView = null;
        isPlayerReady = false;
        currentVideoId = null;
        currentTitle = null;
        StreamApplication.actionsAllowed = true;
        Preferences.putBoolean("is_allow_action", true);
        Log.d("isAllowAction", "stop: true");
        PlaybackTrace.logWebViewDestroy();
    }

    @Override
    public int getState() {
        return playerState;
    }

    @Override
    public boolean isPlaying() {
        return playerState == 3;
    }

    /**
     * A song whose album differs from currentVideoId starts a new video, with the seek offset
     * reset. For the same video, internal state 2 resumes with playVideo and state 3 returns at
     * once. Anything else loads the video and stamps the song's edit time. State 0 is reported
     * afterwards on every path that does not return early.
     */
    @Override
    public void playSong(Song item) {
        boolean newVideo = !TextUtils.equals(item.getAlbum(), currentVideoId);
        if (newVideo) {
            currentVideoId = item.getAlbum();
            currentTitle = item.getId();
            seekPosition = 0;
            if (item instanceof SongForNextPlayer) {
                seekPosition = ((SongForNextPlayer) item).contentDetails.current;
            }
        }

        if (getState() == 2 && !newVideo && playerView != null) {
            playerView.playVideo();
        } else if (getState() == 3 && !newVideo) {
            return;
        } else {
            loadVideoIfReady();
            // toSongEntity runs on the calling thread because Observable.just takes a ready value;
            // only the repository update runs on the io scheduler, and failures are tracked as
            // Crashlytics events.
            Observable.just(SongConverter.toSongEntity(item, 1L))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object t) {
                            updateEntity((SongEntity) t);
                        }

                        public void updateEntity(SongEntity entity) {
                            if (entity == null || TextUtils.isEmpty(entity.getId())) {
                                return;
                            }
                            entity.setLast_edit_time(System.currentTimeMillis());
                            songRepository.updateSong(entity);
                        }

                    }, new Action1() {
                        @Override
                        public void call(Object t) {
                            logError((Throwable) t);
                        }

                        public void logError(Throwable t) {
                            analytics.track(new EventParams("Crashlytics").addString("msg", t.getMessage()));
                        }
                    });
        }
        setPlayerState(0);
    }

    /**
     * Three cases: a ready view is kept; an existing view that is not ready is re-initialized with
     * the listener; otherwise a new hardware-layered view is built, given the custom player url
     * when one exists, and initialized.
     */
    private void createPlayerViewIfNeeded() {
        if (playerView != null && isPlayerReady) {
            return;
        }
        if (playerView != null) {
            playerView.initialize(youTubeListener, true);
            PlaybackTrace.logWebViewInit();
            return;
        }
        Log.d("WebViewPlayback", "------------------createPlayerViewIfNeeded: -------------------------");
        playerView = new YouTubePlayerView(context);
        String url = PlayerUrlBuilder.buildPlayerUrl(getContext());
        if (!TextUtils.isEmpty(url)) {
            playerView.setPlayerUrl(url);
        }
        playerView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        playerView.initialize(youTubeListener, true);
        PlaybackTrace.logWebViewInit();
        playerView.setId(R.id.heritier_youtube_player_view_id);
    }

    /**
     * The view is created or initialized first, and the timer start is recorded either way. The
     * video loads now only when the player is ready and the actionsAllowed flag is free. If the
     * player is not ready yet, onReady loads currentVideoId once it is.
     */
    private void loadVideoIfReady() {
        createPlayerViewIfNeeded();
        PlaybackTimer.onPlayStart();
        if (isPlayerReady && playerView != null && StreamApplication.actionsAllowed) {
            StreamApplication.actionsAllowed = false;
            Preferences.putBoolean("is_allow_action", false);
            playerView.loadVideo(currentVideoId, currentTitle, seekPosition / 1000f);
        }
    }

    /**
     * Resets the playback timer together with pausing; does nothing when there is no view.
     */
    @Override
    public void pause() {
        if (playerView != null) {
            playerView.pauseVideo();
            PlaybackTimer.reset();
        }
    }

    @Override
    public void seekTo(float second) {
        // The value is a position in seconds; the player seeks to it.
        if (isPlayerReady && second >= 0 && second <= videoDuration) {
            if (playerView != null) {
                playerView.seekTo((int) second);
            }
        }
    }

    @Override
    public void setQuality(int quality, boolean hd) {
        // Ignored until the player is ready.
        if (isPlayerReady) {
            playerView.setQuality(quality, hd);
        }
    }

    @Override
    public void setListener(PlayerListener listener) {
        playbackListener = listener;
    }

    private final YouTubePlayer.YouTubeListener youTubeListener = new AbstractYouTubeListener() {
        // Marks the player ready. If playSong has already chosen a video, it loads it at the
        // stored offset and takes the actionsAllowed flag the same way loadVideoIfReady does.
        @Override
        public void onReady() {
            super.onReady();
            if (AppUtils.isCheckDue(StreamApplication.getAppContext())) {
                NewUserPlayerDownloadLogger.logPlayerDownload();
            }
            PlaybackTrace.logWebViewReady();
            isPlayerReady = true;
            if (TextUtils.isEmpty(currentVideoId)) {
                return;
            }

            if (playerView != null && StreamApplication.actionsAllowed) {
                Log.d("isAllowAction", "onReady: false");
                StreamApplication.actionsAllowed = false;
                Preferences.putBoolean("is_allow_action", false);
                playerView.loadVideo(currentVideoId, currentTitle, seekPosition / 1000f);//当前播放位置，以秒为单位。
            }
        }

        // The lock-screen pause check sees the raw state first. Raw 0 reports completion and adds
        // videoDuration to the stored PLAYBACK_DURATION. Raw 1 becomes 3 and ends buffering, raw 2
        // stays 2, and raw 3 becomes 2 and starts buffering. Example: 120 stored plus a 95.5
        // second video gives 215 after int truncation.
        @Override
        public void onStateChange(int state) {
            super.onStateChange(state);
            Log.d("WebViewPlayback", "WebViewPlayer state changed: " + state);
            onStateChanged(state);
            playerState = state;
            switch (state) {
                case 0:
                    if (playbackListener != null) {
                        playbackListener.onCompleted();
                        int duration = (int)(Preferences.getInt("PLAYBACK_DURATION", 0) + videoDuration);
                        Preferences.putInt("PLAYBACK_DURATION", duration);
                        analytics.track(new EventParams("PlaybackDuration").addString("SongDuration", DurationFormatter.formatMinutes(duration)));
                        NewUserPlaybackDurationLogger.logPlaybackDuration(getContext(), duration);
                    }
                    break;
                case 2:
                    setPlayerState(2);
                    break;
                case 1:
                    setPlayerState(3);
                    PlaybackTimer.onPlaySuccess();
                    PlaybackTimer.onBufferEnd();
                    break;
                case 3:
                    setPlayerState(2);
                    PlaybackTimer.onBufferStart();
                    break;
                default:
                    break;
            }
            // is_playing is true only for raw states 1 and 3 while player_is_show is set; every
            // other case writes false.
            if ((state == 1 || state == 3)
             && Preferences.getBoolean("player_is_show", false)) {
                Preferences.putBoolean("is_playing", true);
            } else {
                Preferences.putBoolean("is_playing", false);
            }

        }

        // Frees the actionsAllowed flag so a later load is not blocked, then forwards the error
        // code.
        @Override
        public void onError(int error) {
            super.onError(error);
            Log.d("WebViewPlayback", "WebViewPlayer onError: " + error);
            StreamApplication.actionsAllowed = true;
            Preferences.putBoolean("is_allow_action", true);
            if (playbackListener != null) {
                playbackListener.onError(error);
            }
        }

        // The five-second milestone fires when the whole second changes to 5 from another value.
        // Any positive second for the current video frees actionsAllowed, which marks the load as
        // done.
        @Override
        public void onCurrentSecond(float second, String videoId) {
            super.onCurrentSecond(second, videoId);
            int secInt = (int) second;
            if (secInt == 5) {
                if (secInt != (int) lastSecond) {
                    PlaybackMilestone.instance.onFiveSeconds();
                }
            }

            if (lastSecond != secInt) {
                lastSecond = second;
                notifyProgress(second);
            }

            if (second > 0 && TextUtils.equals(videoId, currentVideoId)) {
                StreamApplication.actionsAllowed = true;
                Preferences.putBoolean("is_allow_action", true);
            }

            checkMilestones(second);
        }

        // The else-if allows at most one milestone per tick: if playback passes 20 seconds with
        // neither flag set, the 10-second event is logged first and the 20-second one on the next
        // tick.
        private void checkMilestones(float second) {
            // notify milestones.
            if (second > 10 && !has10SecondsFlag) {
                NewUserPlaybackSecondsLogger.logPlayback10s(context);
                has10SecondsFlag = true;
                Preferences.putBoolean("PLAYBACK_10SECONDS_FLAG", true);
            } else if (second > 20 && !has20SecondsFlag) {
                NewUserPlaybackSecondsLogger.logPlayback20s(context);
                has20SecondsFlag = true;
                Preferences.putBoolean("PLAYBACK_20SECONDS_FLAG", true);
            }
        }

        @Override
        public void onVideoDuration(float duration) {
            super.onVideoDuration(duration);
            Log.d("WebViewPlayback", "onVideoDuration : " + duration);
            videoDuration = duration;
        }
    };

    /**
     * While the screen is locked, every raw state except 2 triggers a pause.
     */
    protected void onStateChanged(int state) {
        boolean shouldPause = AppState.isScreenLocked(getContext()) && state != 2;
        if (shouldPause) {
            pause();
        }
    }

    private void notifyProgress(float second) {
        if (playbackListener != null) {
            playbackListener.onPositionChanged(second, videoDuration);
        }
    }

    /**
     * Stores the state and, when a listener is set, reports it. State 7 is reported at once. For
     * states other than 1 and 2, the player pauses first when NetworkUtils disallows streaming.
     */
    private void setPlayerState(int state) {
        playerState = state;
        if (playbackListener != null) {
            if (state == 7) {
                playbackListener.onStateChanged(state);
                return;
            }
            if (state != 1) {
                if (!NetworkUtils.isStreamingAllowed(StreamApplication.getAppContext()) && state != 2) {
                    pause();
                }
            }
            playbackListener.onStateChanged(state);
        }
    }

    public Context getContext() {
        return context;
    }

}
