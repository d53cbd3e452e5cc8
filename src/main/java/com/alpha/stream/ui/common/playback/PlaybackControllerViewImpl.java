/*
 * Drives a shared set of playback controls and passes each state, metadata and progress update on
 * to a list of listener views after updating its own widgets. A presenter supplies the media
 * controller, and clicks and seeks build a fresh PlaybackControllerWrapper from it with the
 * current source. Like state is read and changed through SongActionsImpl on the io scheduler, and
 * one shared callback handles the results on the main thread. The play pattern lives in
 * Preferences under "PLAYBACK_PATTERN" and is re-applied to the buttons at construction and on
 * each non-null metadata. setLocalDataSource must precede setController.
 */
package com.alpha.stream.ui.common.playback;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.common.widget.ColoringImageButton;
import com.alpha.stream.R;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.item.FakeSongForNextPlayer;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.ui.float_playback.detail.DetailView;

import java.util.LinkedList;
import java.util.Map;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;
import unnamed.AnalyticsManager;
import rx.subscriptions.CompositeSubscription;
import rx.functions.Action1;
import unnamed.EventParams;
import unnamed.EventTracker;
import unnamed.IntentHandler;
import unnamed.ItemData;
import unnamed.LocalDao;
import unnamed.PlaybackLifecycle;
import unnamed.PlaybackOperationLogger;
import unnamed.PlaybackPresenter;
import unnamed.PlaybackView;
import unnamed.PlaybackControllerWrapper;
import unnamed.Preferences;
import unnamed.SongActionsImpl;
import unnamed.StreamApplication;
import unnamed.TimeFormatter;

public class PlaybackControllerViewImpl<V extends PlaybackView> implements PlaybackLifecycle, PlaybackView<PlaybackPresenter<PlaybackControllerViewImpl>> {
    @BindView(R.id.play_pre)
    ColoringImageButton previous;
    @BindView(R.id.play)
    ColoringImageButton start$pause;
    @BindView(R.id.play_next)
    ColoringImageButton next;
    @BindView(R.id.current_second)
    android.widget.TextView currentSecond;
    @BindView(R.id.play_progress)
    android.widget.SeekBar progress;
    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.like_song)
    ColoringImageButton likeSong;
    @BindView(R.id.liked_song)
    ColoringImageButton likedSong;
    @BindView(R.id.bad_song)
    ColoringImageButton badSong;
    @BindView(R.id.hd)
    ColoringImageButton hdButton;
    @BindView(R.id.full_screen)
    ColoringImageButton fullScreen;
    @BindView(R.id.shuffle_pattern)
    ColoringImageButton shufflePattern;
    @BindView(R.id.loop_pattern)
    ColoringImageButton loopPattern;
    @BindView(R.id.playback_controller)
    LinearLayout playback_controller;
    @BindView(R.id.feedback)
    ColoringImageButton feedback;


    private LocalDao localDataSource;

    /**
     * True from the moment the user grabs the seek bar until release; while it is set, setProgress
     * leaves the bar and the current time alone so playback updates do not fight the drag.
     */
    private boolean userSeeking;
    /**
     * Track length as last reported by setProgress, reset to 0 when the media id changes; user
     * seeks outside 0..durationMillis are ignored.
     */
    private long durationMillis;
    /**
     * Holds each like-state subscription so that onDestroy can cancel them together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * The analytics instance is captured at construction and used by ErrorHandler to track
     * failures.
     */
    private EventTracker errorReporter = AnalyticsManager.getInstance();

    /**
     * Views that receive each forwarded update; the constructor adds its view without the
     * duplicate check that addListener applies.
     */
    private LinkedList<V> listeners = new LinkedList<>();
    private PlaybackPresenter<PlaybackControllerViewImpl> controller;
    /**
     * Replaced by the constructor argument; the value "LockScreen" hides the quality and
     * full-screen buttons.
     */
    private String source = "unknown";
    //预置模式
    private int mode = -1;
    /**
     * Starts as "unknown", so the first real metadata with another id resets the progress widgets.
     */
    private String currentMediaId = "unknown";

    //喜欢的歌曲操作回调
    private Action1<ItemData> likeCallback = new Action1<ItemData>() {
        @Override
        public void call(ItemData result) {
            handleResult(result);
        }

        // Dispatches on the result's label. Add shows a toast and selects the liked button only
        // when getEnabled is true, and remove deselects it under the same condition. The is-like
        // query sets the selection from a Boolean payload and ignores any other payload type;
        // other labels do nothing.
        public void handleResult(final ItemData result) {
            switch (result.getLabel()) {
                case "action_add_like_song":
                    if (result.getEnabled()) {
                        Toast.makeText(badSong.getContext(), badSong.getContext().getResources().getText(R.string.added_to_liked_songs_toast), Toast.LENGTH_SHORT).show();
                        likedSong.setSelected(true);
                    }
                    break;
                case "action_remove_like_song":
                    if (result.getEnabled()) {
                        likedSong.setSelected(false);
                    }
                    break;
                case "action_is_like_song":
                    if (likedSong.isSaveEnabled()) {
                        final Object payload = result.getPayload();
                        if (payload instanceof Boolean) {
                            if ((Boolean) payload) {
                                likedSong.setSelected(true);
                            } else {
                                likedSong.setSelected(false);
                            }
                        }
                    }
                    break;
            }
        }
    };
    private SongActionsImpl likeRepository;


    /**
     * A mode of -1 skips coloring; any other value is passed to the transport, liked, quality,
     * full-screen, pattern and feedback buttons.
     */
    public PlaybackControllerViewImpl(V playbackView, final View itemView, final String source, final int mode) {
        listeners.add(playbackView);
        this.source = source;
        ButterKnife.bind(this, itemView);
        if ("LockScreen".equals(this.source)) {
            hdButton.setVisibility(View.GONE);
            fullScreen.setVisibility(View.GONE);
        }
        // The liked and feedback buttons start hidden; setControlsEnabled or setLikeControls can
        // show the liked one later.
        likedSong.setVisibility(View.GONE);
        feedback.setVisibility(View.GONE);

        if (mode != -1) {
            this.mode = mode;
            previous.setColoringResource(true, mode);
            start$pause.setColoringResource(true, mode);
            next.setColoringResource(true, mode);
            likedSong.setColoringResource(true, mode);
            hdButton.setColoringResource(true, mode);
            fullScreen.setColoringResource(true, mode);
            shufflePattern.setColoringResource(true, mode);
            loopPattern.setColoringResource(true, mode);
            feedback.setColoringResource(true, mode);
        }
        likeRepository = new SongActionsImpl(itemView.getContext().getApplicationContext());

        progress.setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {
            private int lastProgress;

            @Override
            public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
                // During a drag only the time label follows the thumb, and the actual seek waits
                // for onStopTrackingTouch. Programmatic changes are remembered in lastProgress so
                // that a seek which cannot be sent can snap the bar back. controller must already
                // be set, because it is dereferenced here.
                if (fromUser) {
                    final PlaybackControllerWrapper wrapper = new PlaybackControllerWrapper(controller.getMediaController(), getSource());
                    if (wrapper.getMetadata() == null || wrapper.getPlaybackState() == null) {
                        return;
                    }
                    // Example: with durationMillis 215000, a drag to 60000 shows TimeFormatter's
                    // text for 60000, while a value above 215000 leaves the label unchanged.
                    if (progress >= 0 && progress <= durationMillis) {
                        currentSecond.setText(TimeFormatter.formatDuration(progress));
                    }
                } else {
                    lastProgress = progress;
                }

            }

            @Override
            public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
                userSeeking = true;
                // The position at grab time is saved as the fallback in case the seek cannot be
                // sent.
                lastProgress = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
                int seekingProgress = seekBar.getProgress();
                userSeeking = false;
                // Without a connected controller the bar returns to lastProgress; userSeeking is
                // already cleared, so later progress updates resume.
                if (!controller.isConnected()) {
                    seekBar.setProgress(lastProgress);
                    return;
                }
                final PlaybackControllerWrapper wrapper = new PlaybackControllerWrapper(controller.getMediaController(), getSource());
                if (wrapper.getMetadata() == null || wrapper.getPlaybackState() == null) {
                    return;
                }
                // The label is updated right away instead of waiting for the next progress report.
                if (seekingProgress >= 0 && seekingProgress <= durationMillis) {
                    wrapper.seekTo(seekingProgress);
                    currentSecond.setText(TimeFormatter.formatDuration(seekingProgress));
                }
            }
        });
        // 恢复上次的播放模式
        restorePlaybackPattern();
    }

    /**
     * The controller is stored before the check, so it is already assigned when the exception is
     * raised; setLocalDataSource must be called first.
     */
    public void setController(PlaybackPresenter<PlaybackControllerViewImpl> controller) {
        this.controller = controller;
        if (localDataSource == null) {
            throw new RuntimeException("you must call setLocalDataSource to initialize the LocalDataSource");
        }
    }

    public void addListener(V listener) {
        // contains uses equals, so a listener that is already present is not added twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void clearListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    @Override
    public void setPlaybackState(PlaybackStateCompat playbackState) {
         /* 根据播放状态显示暂停或播放图标 */
        switch (playbackState.getState()) {
            // Only the playing, paused and error states change the icon; other states keep the
            // icon shown before. Listeners get the state in every case.
            case PlaybackStateCompat.STATE_PLAYING:
                start$pause.setImageResource(R.drawable.ic_pause_36dp);
                break;
            case PlaybackStateCompat.STATE_PAUSED:
            case PlaybackStateCompat.STATE_ERROR:
                start$pause.setImageResource(R.drawable.ic_play_36dp);
                break;
        }
        for (V listener : listeners) {
            listener.setPlaybackState(playbackState);
        }
    }

    @Override
    public void setMetadata(MediaMetadataCompat metadata) {
        // 订阅喜欢的歌曲
        if (metadata != null) {
            // Each non-null metadata starts a new like-state query and re-applies the stored play
            // pattern, even when the track has not changed.
            subscribeLikeState(metadata);
            // 恢复上次的播放模式
            restorePlaybackPattern();
        }

        // When the media id differs, the labels, the bar and durationMillis drop to zero until the
        // next setProgress supplies the new length, and the quality selection is cleared. Once
        // currentMediaId holds an empty or null id, this reset no longer runs.
        if (metadata != null && !TextUtils.isEmpty(currentMediaId) && !currentMediaId.equals(metadata.getDescription().getMediaId())) {
            currentMediaId = metadata.getDescription().getMediaId();
            currentSecond.setText(TimeFormatter.formatDuration(0));
            duration.setText(TimeFormatter.formatDuration(0));
            progress.setProgress(0);
            progress.setMax(0);
            durationMillis = 0;
            if (hdButton.isSelected()) {
                hdButton.setSelected(false);
            }
        }
        // Listeners receive the metadata even when it is null.
        for (V listener : listeners) {
            listener.setMetadata(metadata);
        }
    }

    /**
     * Only the media id is filled in for the query. The answer reaches likeCallback on the main
     * thread, and failures go to an ErrorHandler.
     */
    private void subscribeLikeState(MediaMetadataCompat metadata) {
        FakeSongForNextPlayer song = new FakeSongForNextPlayer();
        song.id = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        subscriptions.add(likeRepository.isLikedSong(song)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(likeCallback, new ErrorHandler("action_is_like_song")));
    }


    /**
     * Positions arrive as floats and are truncated to int for the bar. Example:
     * setProgress(30000.5f, 215000f) with durationMillis 0 sets durationMillis and the bar max to
     * 215000 and the bar to 30000; later calls with the same length only move the bar.
     */
    @Override
    public void setProgress(float position, float durations) {
        if (!userSeeking) {
            currentSecond.setText(TimeFormatter.formatDuration((long) position));
            if (durationMillis != durations) {
                this.durationMillis = (long) durations;
                progress.setMax((int) durations);
                duration.setText(TimeFormatter.formatDuration(durationMillis));
            }
            progress.setProgress((int) position);
        }
        // Listeners are updated even while the user is seeking.
        for (V listener : listeners) {
            listener.setProgress(position, durations);
        }
    }

    /**
     * Each click builds a wrapper from the current media controller, so controller must be set
     * before any button is tapped.
     */
    @OnClick({R.id.play_pre, R.id.play, R.id.play_next, R.id.like_song, R.id.liked_song, R.id.bad_song, R.id.hd, R.id.full_screen, R.id.loop_pattern, R.id.shuffle_pattern, R.id.feedback})
    public void onClick(View view) {
        /* 控制播放逻辑 */
        PlaybackControllerWrapper wrapper = new PlaybackControllerWrapper(controller.getMediaController(), source);
        switch (view.getId()) {
            case R.id.like_song:
                PlaybackOperationLogger.logOperation(getSource(), "like");
                // Nothing happens without metadata. The liked button's selection decides the
                // direction: when it is selected the song is removed, otherwise it is added, and
                // likeCallback updates the selection when the repository answers.
                if (wrapper.getMetadata() != null) {
                    final Song song = buildSong(wrapper);

                    //收藏歌曲操作
                    subscriptions.add(likedSong.isSelected() ?
                            likeRepository.removeLikedSong(song)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(likeCallback, new ErrorHandler("action_remove_like_song")) :
                            likeRepository.addLikedSong(song)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(likeCallback, new ErrorHandler("action_add_like_song")));
                }
                break;
            case R.id.bad_song:
                /* 不喜欢操作 */
                PlaybackOperationLogger.logOperation(getSource(), "bad");
                // The skip is requested before buildSong reads the wrapper, and the song that
                // results is then removed from the liked songs in the background.
                wrapper.next();
                Song song = buildSong(wrapper);
                subscriptions.add(likeRepository.removeLikedSong(song)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(likeCallback, new ErrorHandler("action_remove_like_song")));
                break;
            case R.id.previous:
                wrapper.previous();
                break;
            case R.id.start$pause:
                if (wrapper.isPlaying())
                    wrapper.pause();
                else {
                    // When nothing is playing, play is skipped while getState returns 1.
                    if (wrapper.getState() != 1) {
                        wrapper.play();
                    }
                }
                break;
            case R.id.next:
                wrapper.next();
                break;
            // Nothing happens unless actionsAllowed is true. isHd is read before the selection
            // flips, so it carries the new state.
            case R.id.hdButton:
                if (!StreamApplication.actionsAllowed) return;
                PlaybackOperationLogger.logOperation(getSource(), "hd");
                Bundle extras = new Bundle();
                extras.putInt("quality", 4);
                extras.putBoolean("isHd", !hdButton.isSelected());
                controller.getMediaController().getTransportControls().sendCustomAction("hd", extras);
                hdEnabled = !hdEnabled;
                if (hdButton.isSelected()) {
                    hdButton.setSelected(false);
                } else {
                    hdButton.setSelected(true);
                }
                break;
            case R.id.fullScreen:
                PlaybackOperationLogger.logOperation(getSource(), "full_screen");
                for (int i = 0; i < listeners.size(); ++i) {
                    if (listeners.get(i) instanceof DetailView) {
                        ((IntentHandler) listeners.get(i)).handleIntent(new Intent("action_full_screen"), null, null);
                    }
                }
                break;
            case R.id.feedback:
                PlaybackOperationLogger.logOperation(getSource(), "feedback");
                // Feedback goes only to DetailView listeners, which must also implement
                // IntentHandler or the cast fails; the clicked view is passed along with the
                // intent.
                for (int i = 0; i < listeners.size(); ++i) {
                    if (listeners.get(i) instanceof DetailView) {
                        ((IntentHandler) listeners.get(i)).handleIntent(new Intent("action_feedback"), view, null);
                    }
                }
                break;
            case R.id.shuffle_pattern:
                PlaybackOperationLogger.logOperation(getSource(), "shuffle");
                // Codes used here and in restorePlaybackPattern: 0 goes with shuffle selected, 2
                // with loop selected and the loop icon, and 1 with neither; an unset preference
                // counts as 1. From 1 or 2 a tap selects shuffle, clears loop and stores 0; from 0
                // it deselects shuffle and stores 1.
                int pattern_code = Preferences.getInt("PLAYBACK_PATTERN", 1);
                if (pattern_code == 1 || pattern_code == 2) {
                    shufflePattern.setSelected(true);
                    if (loopPattern.isSelected()) {
                        loopPattern.setSelected(false);
                        loopPattern.setImageResource(R.drawable.ic_repeat_white_24dp);
                    }
                    Preferences.putInt("PLAYBACK_PATTERN", 0);
                } else {
                    shufflePattern.setSelected(false);
                    Preferences.putInt("PLAYBACK_PATTERN", 1);
                }
                break;
            case R.id.loop_pattern:
                PlaybackOperationLogger.logOperation(getSource(), "loop");
                int pattern_code1 = Preferences.getInt("PLAYBACK_PATTERN", 1);
                // From code 1, loop takes two taps: the first only selects the button and stores
                // nothing, and the second switches to the loop icon and stores 2. Because
                // restorePlaybackPattern deselects loop under code 1, a single tap's selection is
                // dropped when the next non-null metadata arrives. From 2 a tap goes back to the
                // repeat icon, deselected, at code 1. From 0 a tap clears shuffle, selects loop
                // with the repeat icon and stores 1.
                if (pattern_code1 == 1) {
                    if (loopPattern.isSelected()) {
                        loopPattern.setImageResource(R.drawable.ic_loop_24dp);
                        Preferences.putInt("PLAYBACK_PATTERN", 2);
                    } else
                        loopPattern.setSelected(true);

                } else if (pattern_code1 == 2) {
                    if (loopPattern.isSelected()) {
                        loopPattern.setImageResource(R.drawable.ic_repeat_white_24dp);
                        loopPattern.setSelected(false);
                        Preferences.putInt("PLAYBACK_PATTERN", 1);
                    }
                } else if (pattern_code1 == 0) {
                    if (shufflePattern.isSelected()) {
                        shufflePattern.setSelected(false);
                    }
                    if (!loopPattern.isSelected()) {
                        loopPattern.setSelected(true);
                        loopPattern.setImageResource(R.drawable.ic_repeat_white_24dp);
                        Preferences.putInt("PLAYBACK_PATTERN", 1);
                    }
                }
                break;
        }
    }


    /**
     * 设置播放控件的状态
     *
     * @param enable 为false时表示禁用并隐藏LikeSong/BadSong按钮
     */
    public void setControlsEnabled(boolean enable) {
        if (enable) {
            likedSong.setVisibility(View.VISIBLE);
            badSong.setVisibility(View.VISIBLE);

            likedSong.setEnabled(true);
            badSong.setEnabled(true);
        } else {
            likedSong.setVisibility(View.GONE);
            badSong.setVisibility(View.GONE);

            likedSong.setEnabled(false);
            badSong.setEnabled(false);
        }
    }

    /**
     * 设置like状态
     *
     * @param enable     为false时表示禁用likeSong按钮
     * @param visibility likedSong按钮的可见性
     */
    public void setLikeControls(boolean enable, int visibility) {
        // enable affects only the liked button; the bad-song button is disabled on every call, and
        // visibility applies to the liked button alone.
        if (enable) {
            likedSong.setEnabled(true);
        } else {
            likedSong.setEnabled(false);
        }
        badSong.setEnabled(false);
        // 设置likedSong按钮的显示状态
        likedSong.setVisibility(visibility);
    }

    public void setTimeTextColor(int color) {
        currentSecond.setTextColor(color);
        duration.setTextColor(color);
    }

    /**
     * Takes a color resource id and resolves it through the view's Resources, whereas
     * setTimeTextColor takes a color value.
     */
    public void setTimeTextColorRes(int color) {
        currentSecond.setTextColor(currentSecond.getContext().getResources().getColor(color));
        duration.setTextColor(currentSecond.getContext().getResources().getColor(color));
    }

    /**
     * Must be called before setController, which throws if this is still null.
     */
    public void setLocalDataSource(LocalDao localDataSource) {
        this.localDataSource = localDataSource;
    }

    public String getSource() {
        return source;
    }

    @Override
    public void onDestroy() {
        // clear unsubscribes each pending like operation but keeps the composite usable, so
        // subscriptions added after onDestroy are still subscribed normally.
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    /**
     * Copies the wrapper's current media id, title, subtitle, icon URL and duration into a
     * FakeSongForNextPlayer for the repository, with the duration passed through
     * TimeFormatter.toIso8601Duration.
     */
    private Song buildSong(final PlaybackControllerWrapper wrapper) {
        final FakeSongForNextPlayer song = new FakeSongForNextPlayer();
        song.id = wrapper.getMediaId();
        song.snippet = new SongForNextPlayer.Snippet();
        song.snippet.title = wrapper.getTitle();
        song.snippet.channelTitle = wrapper.getSubtitle();

        song.snippet.thumbnails = new SongForNextPlayer.Thumbnails();
        song.snippet.thumbnails.defaultThumbnail = new SongForNextPlayer.Thumbnail();
        song.snippet.thumbnails.defaultThumbnail.url = wrapper.getIconUrl();

        song.contentDetails = new SongForNextPlayer.ContentDetails();
        song.contentDetails.duration = TimeFormatter.toIso8601Duration(wrapper.getDuration());
        return song;
    }

    private void restorePlaybackPattern() {
        //当前播放模式
        int pattern_code = Preferences.getInt("PLAYBACK_PATTERN", 1);
        // Sets the buttons to match the stored code without writing it back; codes other than 0, 1
        // and 2 leave the buttons unchanged.
        if (pattern_code == 0) {
            shufflePattern.setSelected(true);
            if (loopPattern.isSelected()) {
                loopPattern.setImageResource(R.drawable.ic_repeat_white_24dp);
                loopPattern.setSelected(false);
            }
        } else if (pattern_code == 2) {
            loopPattern.setImageResource(R.drawable.ic_loop_24dp);
            loopPattern.setSelected(true);
            shufflePattern.setSelected(false);
        } else if (pattern_code == 1) {
            if (shufflePattern.isSelected()) {
                shufflePattern.setSelected(false);
            }
            if (loopPattern.isSelected()) {
                loopPattern.setImageResource(R.drawable.ic_repeat_white_24dp);
                loopPattern.setSelected(false);
            }
        }
    }

    /**
     * Error callback for the like subscriptions. The emitted object is cast to Throwable, a
     * failure toast is shown on the application context, and the message is tracked as a
     * "Crashlytics" event. The label given to the constructor is stored in mediaId.
     */
    class ErrorHandler implements Action1 {
        private String mediaId;

        @Override
        public void call(Object o) {
            reportError((Throwable) o);
        }

        public ErrorHandler(String mediaId) {
            this.mediaId = mediaId;
        }

        public void reportError(Throwable t) {
            Toast.makeText(StreamApplication.getAppContext(), StreamApplication.getAppContext().getResources().getText(R.string.operation_fails_toast), Toast.LENGTH_SHORT).show();

            Map<String, String> map = new EventParams("Crashlytics");
            map.put("msg", t.getMessage());
            errorReporter.track(map);
        }
    }

    private boolean hdEnabled;
}
