/*
 * Full-screen lock-screen playback panel built on a drag layout. It inflates its own layout, wires
 * a playback controller view to a playback presenter and a gesture presenter, and shows a clock
 * and the current title. Calling setVisibility(VISIBLE) connects the media browser, registers the
 * clock receiver and reattaches the player-container layout listener; onVisibilityChanged to
 * INVISIBLE or GONE undoes these. Playback state drives a screen wake lock, dragging disconnects
 * the session and a release short of the threshold reconnects it, and detaching from the window
 * releases the session, wake lock, receiver and presenters.
 */
package com.alpha.stream.ui.float_playback.lock_screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alpha.common.widget.ColoringImageButton;
import com.alpha.common.widget.UpDragLayout;
import com.alpha.stream.ui.common.playback.PlaybackControllerViewImpl;
import com.alpha.stream.R;

import java.util.Map;

import unnamed.AnalyticsManager;
import unnamed.StreamAppComponent;
import unnamed.AppState;
import unnamed.AppUtils;
import unnamed.ComponentLocator;
import unnamed.DateFormatter;
import unnamed.DetailViewContract;
import unnamed.EventParams;
import unnamed.EventTracker;
import unnamed.PlaybackWindow;
import unnamed.LocalDao;
import unnamed.PlaybackControllerWrapper;
import unnamed.MediaUris;
import unnamed.NewUserOpenViewLogger;
import unnamed.PhonographPresenter;
import com.squareup.picasso.Picasso;
import unnamed.PlaybackPresenter;
import unnamed.PlaybackView;
import unnamed.StreamApplication;
import unnamed.Unbindable;
import unnamed.VideoOpener;
import rx.subscriptions.CompositeSubscription;

public class LockScreenView extends UpDragLayout implements PlaybackView, Unbindable {

    /**
     * Read right after the inject call in initDragHelper, where it is handed to the gesture
     * presenter.
     */
    public Picasso viewModel;
    /**
     * Read right after the inject call and passed to the playback controller as its local data
     * source.
     */
    public LocalDao playbackListener;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.playerContainer)
    ViewGroup playerContainer;
    @BindView(R.id.like)
    ColoringImageButton likedSong;
    @BindView(R.id.controller)
    LinearLayout playback_controller;
    @BindView(R.id.upwardSlide)
    ImageView upwardSlide;
    @BindView(R.id.shuffle_pattern)
    ColoringImageButton shufflePattern;
    @BindView(R.id.loop_pattern)
    ColoringImageButton loopPattern;

    private CompositeSubscription compositeDisposable = new CompositeSubscription();
    private EventTracker eventTracker = AnalyticsManager.getInstance();
    private PowerManager powerManager;
    /**
     * Created in onFinishInflate and recreated when playback starts; it is acquired only while
     * playing, visible and not screen-locked.
     */
    private PowerManager.WakeLock wakeLock;
    private Handler handler = new Handler();
    /**
     * Keeps the receiver registered at most once per show and unregistered only when registered,
     * since unregistering a receiver that is not registered throws.
     */
    private boolean receiverRegistered;
    private int hideDelay = 5000;
    private BrightnessRestorer brightnessRestorer;
    /**
     * Host callback: it gets showError when the view is hidden, gates title updates in setMetadata
     * and is passed to VideoOpener.
     */
    private DetailViewContract floatViewCallback;
    /**
     * The last listener given to addOnLayoutChangeListener, kept so that visibility changes can
     * detach it from and reattach it to playerContainer.
     */
    private View.OnLayoutChangeListener layoutChangeListener;

    private Unbinder unbinder;
    private PlaybackWindow windowController;
    private PlaybackControllerViewImpl<PlaybackView> playbackController;
    private PlaybackPresenter<PlaybackControllerViewImpl> playbackSession;
    private PhonographPresenter<LockScreenView> gestureController;
    private DateFormatter clock;
    /**
     * Touch-down position truncated to whole pixels, used to measure drag distance in
     * dispatchTouchEvent.
     */
    private int downX;
    private int downY;

    /**
     * Refreshes the clock on each minute tick. It is registered at runtime in setVisibility
     * because the system delivers ACTION_TIME_TICK only to registered receivers.
     */
    private BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                updateClock();
            } else if (Intent.ACTION_TIME_CHANGED.equals(intent.getAction())) {

            }
        }
    };

    public LockScreenView(Context context) {
        this(context, null);
    }

    public LockScreenView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LockScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initDragHelper() {
        super.initDragHelper();

        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_lock_screen, this);
        unbinder = ButterKnife.bind(this, view);

        ((StreamAppComponent) ComponentLocator.get(getContext().getApplicationContext())).inject(this);

        playbackController = new PlaybackControllerViewImpl<>(this, view, "LockScreen", R.color.button_tint_lock_screen);
        playbackSession = new PlaybackPresenter<>(getContext(), playbackController);
        gestureController = new PhonographPresenter<>(view, viewModel);
        playbackController.setLocalDataSource(playbackListener);
        playbackController.setController(playbackSession);
        playbackController.setTimeTextColorRes(R.color.playback_tint_lock_screen);
        playbackController.addListener(gestureController);
        playbackController.setControlsEnabled(false);
        playbackController.setLikeControls(true, 0);
        // setFlags replaces the title paint's flags with just the underline flag, marking the
        // title as the tap target handled by watchOnYoutube.
        title.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        updateClock();
        if (likedSong != null) {
            likedSong.setColoringResource(true, R.color.lock_screen_toggle_tint);
        }
        if (shufflePattern != null) {
            shufflePattern.setColoringResource(true, R.color.lock_screen_toggle_tint);
        }
        if (loopPattern != null) {
            loopPattern.setColoringResource(true, R.color.lock_screen_toggle_tint);
        }

        // The arrow image must be an AnimationDrawable or this cast throws; its animation is
        // started once here.
        AnimationDrawable animationDrawable = (AnimationDrawable) upwardSlide.getDrawable();
        animationDrawable.start();

        likedSong.setVisibility(GONE);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        switch (visibility) {
            case View.VISIBLE:
                // track view impression
                Map<String, String> dimensions = new EventParams("OpenView_v2");
                dimensions.put("viewName", "LockScreen");
                eventTracker.track(dimensions);

                if (AppUtils.isCheckDue(StreamApplication.getAppContext())) {
                    NewUserOpenViewLogger.logOpenView("LockScreen");
                }
                break;
            case View.INVISIBLE:
            case View.GONE:
                if (playbackSession != null) {
                    playbackSession.onDestroy();
                }
                if (timeTickReceiver != null && receiverRegistered) {
                    getContext().unregisterReceiver(timeTickReceiver);
                    receiverRegistered = false;
                }
                if(playerContainer != null){
                    playerContainer.removeOnLayoutChangeListener(layoutChangeListener);
                }
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                }
                break;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void setPlaybackState(PlaybackStateCompat state) {
        switch (state.getState()) {
            case android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING:
                if (powerManager != null && !wakeLock.isHeld()) {
                    wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "LockScreenView");
                    if (!AppState.isScreenLocked(getContext()) && getVisibility() == VISIBLE) {
                        wakeLock.acquire();
                    }
                }
                break;
            case android.support.v4.media.session.PlaybackStateCompat.STATE_PAUSED:
            case android.support.v4.media.session.PlaybackStateCompat.STATE_STOPPED:
            case android.support.v4.media.session.PlaybackStateCompat.STATE_NONE:
            case android.support.v4.media.session.PlaybackStateCompat.STATE_ERROR:
                if (powerManager != null && wakeLock.isHeld()) {
                    wakeLock.release();
                }
                break;
        }
    }

    @Override
    public void setMetadata(MediaMetadataCompat metadata) {
        // Null metadata is ignored, and the title changes only when a host callback is set and the
        // session is connected; updates arriving while disconnected are dropped.
        if (metadata == null) return;
        if (floatViewCallback != null && playbackSession != null && playbackSession.isConnected()) {
            title.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE));
        }
    }

    @Override
    public void setProgress(float currentPos, float duration) {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A new restorer is made on each attach because detaching nulls it along with the handler.
        brightnessRestorer = new BrightnessRestorer();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Tears down the session first, then subscriptions, the wake lock, the gesture presenter,
        // the clock receiver, pending brightness restores and the window reference. Each field is
        // nulled, so the null checks in setVisibility and the drag callbacks skip them afterwards.
        super.onDetachedFromWindow();

        if (playbackSession != null) {
            playbackSession.onDestroy();
            playbackSession.onPause();
            playbackSession = null;
            playbackController = null;
        }
        if (compositeDisposable != null) {
            compositeDisposable.clear();
            compositeDisposable = null;
        }
        if (playbackSession != null) {
            playbackSession.onPause();
            playbackSession = null;
        }
        if (playbackController != null) {
            playbackController.clearListeners();
            playbackController.onDestroy();
            playbackController = null;
        }
        if (powerManager != null && wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            powerManager = null;
            wakeLock = null;
        }
        if (gestureController != null) {
            gestureController.release();
            gestureController = null;
        }
        if (timeTickReceiver != null && receiverRegistered) {
            getContext().unregisterReceiver(timeTickReceiver);
            receiverRegistered = false;
            timeTickReceiver = null;
        }
        if (handler != null) {
            handler.removeCallbacks(brightnessRestorer);
            brightnessRestorer = null;
            handler = null;
        }
        if (windowController != null) {
            windowController = null;
        }
    }

    public void setFloatViewCallBack(DetailViewContract floatViewCallback) {
        this.floatViewCallback = floatViewCallback;
    }

    private void dispatchFloatViewCallback() {
        // Reached from markHidden, so hiding the drag layout reports showError to the host.
        if (floatViewCallback != null) {
            floatViewCallback.showError();
        }
    }

    @Override
    protected void onFinishInflate() {
        // After XML inflation, gets PowerManager and pre-creates the wake lock, so
        // setPlaybackState and the hide path have a lock to query.
        super.onFinishInflate();

        if (powerManager == null) {
            powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        }
        if (powerManager != null) {
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "LockScreenView");
        }
    }

    private void updateClock() {
        // The format is picked once, on the first call, from the system 24-hour setting: HH:mm for
        // 24-hour, h:mmaa otherwise. A later change of that setting is not picked up while clock
        // is kept.
        if (clock == null) {
            if (DateFormat.is24HourFormat(getContext())) {
                clock = new DateFormatter("HH:mm");
            } else {
                clock = new DateFormatter("h:mmaa");
            }
        }
        if (date != null) {
            date.setText(clock.getFullDate());
        }
        if (time != null) {
            time.setText(clock.formatNow());
        }
    }

    public void setPresenter(Object presenter) {

    }

    @Override
    public void addOnLayoutChangeListener(View.OnLayoutChangeListener listener) {
        playerContainer.addOnLayoutChangeListener(listener);
        layoutChangeListener = listener;
    }

    @Override
    public void removeOnLayoutChangeListener(View.OnLayoutChangeListener listener) {
        playerContainer.removeOnLayoutChangeListener(listener);
        layoutChangeListener = null;
    }

    @Override
    protected void markHidden() {
        super.markHidden();
        dispatchFloatViewCallback();
    }

    /**
     * 手指移动超过 20 像素时，若屏幕亮度已被调整则恢复。
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Example: a touch down at (100, 200) and then a move to (115, 225) give moveX 15 and
        // moveY 25. Since 25 exceeds 20, the window is told to drop its flag if its brightness is
        // anything but -1. The event then always continues to super.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = (int) ev.getX();
                downY = (int) ev.getY();
            }
            break;

            case MotionEvent.ACTION_MOVE: {
                int moveX = (int) Math.abs(ev.getX() - downX);
                int moveY = (int) Math.abs(ev.getY() - downY);

                if (moveX > 20 || moveY > 20) {
                    if (windowController != null) {
                        if (windowController.getScreenBrightness() != -1.0F) {
                            windowController.onVisibilityFlagChanged(false);
                        }
                    }
                }
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Sets the window's flag back to true, but only while the drag layout is visible and a window
     * is set; detaching removes it from handler.
     */
    class BrightnessRestorer implements Runnable {

        private BrightnessRestorer() {
        }

        @Override
        public void run() {
            if (isDragVisible() && windowController != null) {
                windowController.onVisibilityFlagChanged(true);
            }
        }
    }

    @Override
    public void unbind() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void setWindow(PlaybackWindow windowController) {
        // Without a window, the brightness branches in dispatchTouchEvent and watchOnYoutube do
        // nothing.
        this.windowController = windowController;
    }

    @OnClick(R.id.title)
    public void watchOnYoutube(View view) {
        // Gets the video id from the current media id through the session's media controller and
        // opens it. Any failure, including a null session after detach, is printed and swallowed,
        // so a tap on the title never throws.
        try {
            String videoId = MediaUris.parseVideoId(new PlaybackControllerWrapper(playbackSession.getMediaController(), "LockScreen").getMediaId());
            VideoOpener.open(getContext(), videoId, floatViewCallback, "LockScreen");
            if (windowController != null) {
                if (windowController.getScreenBrightness() != -1.0F) {
                    windowController.onVisibilityFlagChanged(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDragReleased() {
        super.onDragReleased();
        // A release that did not pass the threshold leaves the panel in place, so the session that
        // was disconnected during the drag is reconnected here.
        if (!isPastThreshold()) {
            if (playbackSession != null && !playbackSession.isConnected()) {
                playbackSession.connectBrowser().subscribe();
            }
        }
    }

    @Override
    protected void onDragPositionChanged() {
        super.onDragPositionChanged();
        // Every position change during a drag disconnects a connected session; onDragReleased
        // reconnects it if the drag falls short.
        if (playbackSession != null && playbackSession.isConnected()) {
            playbackSession.onDestroy();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Setup runs before super.setVisibility, so the clock, connection, receiver and listener
        // are ready when onVisibilityChanged fires. The listener is called at once with the
        // current container bounds as both new and old values, so it can position itself without
        // waiting for a layout pass.
        if (visibility == View.VISIBLE) {
            if (time != null && date != null) {
                updateClock();
            }
            if (playbackSession != null && !playbackSession.isConnected()) {
                playbackSession.connectBrowser().subscribe();
            }
            if (!receiverRegistered) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_TIME_TICK);
                intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
                getContext().registerReceiver(timeTickReceiver, intentFilter);
                receiverRegistered = true;
            }
            if (layoutChangeListener != null) {
                if (playerContainer != null) {
                    playerContainer.addOnLayoutChangeListener(layoutChangeListener);
                }
                layoutChangeListener.onLayoutChange(playerContainer, playerContainer.getLeft(), playerContainer.getTop(),
                        playerContainer.getRight(), playerContainer.getBottom(), playerContainer.getLeft(), playerContainer.getTop(),
                        playerContainer.getRight(), playerContainer.getBottom());
            }
        }
        super.setVisibility(visibility);
    }
}
