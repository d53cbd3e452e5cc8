/*
 * Overlay window that hosts the shared player view while playback floats above other apps. After
 * the base window setup, a local broadcast receiver dismisses the window when another container
 * takes the player. createView inflates and binds the layout and links the FloatView back to this
 * window, and createLayoutParams places it at the last saved position. onPlaybackChanged moves the
 * player into the window and holds a wake lock, and onBeforeHide hands the player back through
 * playerHolder. startSession registers a media controller callback on the session token;
 * stopSession, which releaseWindowManager also calls, unregisters it and clears the shown/playing
 * preferences. Teardown also unregisters the receiver and releases the wake lock.
 */
package com.alpha.stream.ui.float_playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.PowerManager;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alpha.stream.R;

import unnamed.AppState;
import unnamed.AnalyticsManager;
import unnamed.Callbacks;
import unnamed.DensityUtils;
import unnamed.EventParams;
import unnamed.EventTracker;
import unnamed.FloatWindow;
import unnamed.FloatWindowSizes;
import unnamed.GlobalState;
import unnamed.NewUserFloatWindowLogger;
import unnamed.PlaybackCommands;
import unnamed.Preferences;
import unnamed.ViewAttacher;

public class FloatPlaybackWindow extends FloatWindow implements Callbacks.Listener {

    private EventTracker tracker = AnalyticsManager.getInstance();
    @BindView(R.id.playerContainer)
    ViewGroup playerContainer;

    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;

    private WindowManager windowManager;
    private BroadcastReceiver parentChangedReceiver;

    private FloatView floatView;

    private MediaControllerCompat.Callback mediaCallback;
    private MediaControllerCompat mediaController;

    /**
     * Session token used by startSession to build the media controller.
     */
    private final MediaSessionCompat.Token token;
    /**
     * Moves the player view into or out of playerContainer; onPlaybackChanged attaches it here,
     * and onBeforeHide calls attachView with this container.
     */
    private final ViewAttacher playerHolder;

    public FloatPlaybackWindow(Context context, MediaSessionCompat.Token token, ViewAttacher playerHolder) {
        super(context);
        this.token = token;
        this.playerHolder = playerHolder;
    }

    /**
     * Both overrides only defer to the base callback. The instance exists so it can be registered
     * between startSession and stopSession.
     */
    class PlaybackCallback extends MediaControllerCompat.Callback {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            super.onPlaybackStateChanged(state);
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            super.onMetadataChanged(metadata);
        }

    }



    @Override
    protected void initWindowManager() {
        super.initWindowManager();

        parentChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case "player_parent_changed": {
                        // Another container took the player, so this window goes away
                        int id = intent.getIntExtra("player_parent", 0);
                        if (id != playerContainer.hashCode()) {
                            dismiss();
                        }
                        break;
                    }
                }
            }
        };
        // Registered with LocalBroadcastManager, so only broadcasts from inside the app reach it;
        // releaseWindowManager unregisters it.
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(parentChangedReceiver,
                        new IntentFilter("player_parent_changed"));
    }

    @Override
    protected void releaseWindowManager() {
        super.releaseWindowManager();
        // The session is stopped before the receiver and wake lock are released.
        stopSession();
        floatView = null;
        LocalBroadcastManager.getInstance(getContext())
                .unregisterReceiver(parentChangedReceiver);
        // A wake lock is released only while held, and only if onPlaybackChanged created one.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        parentChangedReceiver = null;
        windowManager = null;
        powerManager = null;
        wakeLock = null;
    }

    public void startSession() throws RemoteException {
        // The MediaControllerCompat constructor can throw RemoteException, which is why
        // startSession declares it.
        mediaController = new MediaControllerCompat(getContext(), token);
        mediaCallback = new PlaybackCallback();
        mediaController.registerCallback(mediaCallback);
        NewUserFloatWindowLogger.logFloatWindowStart(getContext());
        Preferences.putBoolean("player_is_show", true);
    }

    public void stopSession() {
        // The preference flags are cleared on every call. The callback is unregistered only if
        // startSession registered one, so repeated calls are harmless.
        Preferences.putBoolean("player_is_show", false);
        Preferences.putBoolean("is_playing", false);
        if (mediaCallback != null) {
            mediaController.unregisterCallback(mediaCallback);
            mediaCallback = null;
        }
    }

    @Override
    protected View createView() {

        View view = View.inflate(getContext(), R.layout.view_float_playback_window, null);

        // Binding fills playerContainer before the root is cast and wired below.
        ButterKnife.bind(this, view);

        if (view != null) {
            // The cast requires the layout's root to be a FloatView; the FloatView gets references
            // to this window in both its roles.
            floatView = (FloatView) view;
            floatView.setFloatPlaybackView(this);
            floatView.setFloatWindow(this);
        }
        return view;
    }

    @Override
    protected WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Android O and later accept only TYPE_APPLICATION_OVERLAY for app overlays; older
        // releases use the phone-priority type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            lp.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
        }
        lp.format = PixelFormat.RGBA_8888;
        // Not-focusable sends key input to the app underneath, and not-touch-modal lets touches
        // outside the window pass through.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;

        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Position comes from the last saved window coordinates, with a default of 300dp by 60dp
        // converted to pixels; at density 2 that is 600 by 120 px. Top-left gravity measures x and
        // y from the screen's top-left corner.
        lp.x = Preferences.getInt("LAST_WINDOW_X",
                DensityUtils.dpToPx(getContext(), 300.0F));
        lp.y = Preferences.getInt("LAST_WINDOW_Y",
                DensityUtils.dpToPx(getContext(), 60.0F));
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        return lp;
    }

    @Override
    public void onPlaybackChanged() {
        // The window size and padding values from FloatWindowSizes become the player's width and
        // height inside playerContainer.
        int width = FloatWindowSizes.getFloatWindowSize(getContext());
        int height = FloatWindowSizes.getFloatWindowPadding(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        playerHolder.attachViewWithParams(playerContainer, lp);
        powerManager = (PowerManager) getContext()
                .getSystemService(Context.POWER_SERVICE);
        // The wake lock is created once and reused across later playback changes.
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "FloatPlaybackWindow");
        }
        // A full wake lock keeps the screen on during floating playback. It is not acquired while
        // the screen is locked or if it is already held.
        if (wakeLock != null && !wakeLock.isHeld() && !AppState.isScreenLocked(getContext())) {
            wakeLock.acquire();
        }

        tracker.track(new EventParams("FloatWindow")
                .addString("action", "show")
                .addString("event_source", "FloatWindow"));
    }

    @Override
    public void onBeforeHide() {
        // The window content is hidden and told playback stopped before the player view is handed
        // back through playerHolder.
        floatView.setVisibility(View.INVISIBLE);
        floatView.notifyPlaybackStop();
        playerContainer.setVisibility(View.GONE);
        playerHolder.attachView(playerContainer);

    }

    public void updateProgress(int newProgress) {
        // Progress is forwarded only while the view exists and the window is visible; otherwise it
        // is dropped.
        if (floatView != null && isVisible()) {
            floatView.onSystemEvent(newProgress);
        }
    }

    // Toggles whether the window can take focus
    public void setTouchable(boolean touchable) {
        // The window manager is fetched lazily, because this can run before any other code has set
        // it.
        if (windowManager == null) {
            windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        }
        final View v = getOrCreateView();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) v.getLayoutParams();
        if (touchable) {
            // Clearing FLAG_NOT_FOCUSABLE lets the window take focus and input; setting it again
            // hands focus back.
            params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        } else {
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        }
        // The changed flags take effect only once the live view's layout is updated.
        windowManager.updateViewLayout(getOrCreateView(), params);
    }


    @Override
    public void onFinished() {
        // Sends the close command to playback, then records the close along with the current home
        // state name.
        PlaybackCommands.sendAction(getContext(), "ACTION_CLOSE");
        tracker.track(new EventParams("FloatWindow")
                .addString("action", "close")
                .addString("home_state", GlobalState.getStateName())
                .addString("event_source", "FloatWindow"));
    }
}
