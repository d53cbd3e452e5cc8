/*
 * Runs a YouTube player inside a view placed directly in a WindowManager window, switching among
 * three layouts: a small draggable window, an expanded portrait view showing either a detail panel
 * or a lock-screen panel, and a sensor-landscape full screen. Touches go from
 * onInterceptTouchEvent, which records the press and claims the gesture once it moves past 10dp,
 * to onTouchEvent and dragWindow. These move the window, finish playback when it is dropped over
 * the playback view's area 1, or snap it to the nearer side edge and save that position.
 * showContent, showEmpty and restoreSmallWindow each rewrite the window's LayoutParams, child
 * visibility, padding and system UI flags. Each records the new mode in the shared AppState, and
 * full screen is also marked in StreamApplication.fullScreen. onAttachedToWindow must run first,
 * since it looks up the child views and installs the player, layout, full-screen and system-dialog
 * listeners that onDetachedFromWindow removes.
 */
package com.alpha.stream.ui.float_playback;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alpha.stream.R;
import com.alpha.stream.ui.float_playback.detail.DetailView;
import com.alpha.stream.ui.float_playback.lock_screen.LockScreenView;
import com.alpha.stream.ui.float_playback.skin.CommonCustomCtrlSkin;
import com.pierfrancescosoffritti.youtubeplayer.AbstractYouTubeListener;
import com.pierfrancescosoffritti.youtubeplayer.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.youtubeplayer.YouTubePlayerView;

import com.google.android.gms.analytics.Tracker;
import unnamed.Callbacks;
import unnamed.DetailViewContract;
import unnamed.FloatController;
import unnamed.FloatPlaybackView;
import unnamed.FloatViewTracker;
import unnamed.FloatWindowCallback;
import unnamed.FloatWindowSizes;
import unnamed.GlobalState;
import unnamed.NewUserFloatWindowLogger;
import unnamed.NewUserOpenFloatWindowLogger;
import unnamed.AppUtils;
import unnamed.DensityUtils;
import unnamed.ScreenUtils;
import unnamed.PlaybackWindow;
import unnamed.PlaybackCommands;
import unnamed.PlayerUrlBuilder;
import unnamed.Preferences;
import unnamed.AppState;
import unnamed.ScreenTracker;
import unnamed.SkinManager;
import unnamed.StoreNavigator;
import unnamed.StreamApplication;
import unnamed.VideoOpener;

/**
 * The mode is kept in two flags: expanded is true in both the detail/lock layout and full screen,
 * while StreamApplication.fullScreen marks full screen alone; most methods branch on these
 * together with AppState.
 */
public class FloatView extends FrameLayout implements DetailView.OnChangeViewListener,PlaybackWindow,DetailViewContract {
    private static final String TAG = "FloatView";
    /**
     * Raw screen coordinates of the press, compared with lastRawX/lastRawY to measure how far a
     * gesture has moved.
     */
    private int touchDownRawX = 0;
    private int touchDownRawY = 0;
    private int lastRawX = 0;
    private int lastRawY = 0;
    /**
     * These start as the press point inside the view, and the displacement at the moment a drag is
     * claimed is added to them. dragWindow subtracts this offset from the raw finger position to
     * place the window.
     */
    private int touchOffsetX = 0;
    private int touchOffsetY = 0;
    /**
     * Set by dragWindow the first time the window actually moves, so onDragStarted goes out once
     * per gesture; cleared on ACTION_UP after onDragFinished.
     */
    private boolean dragStarted;
    private boolean firstMeasure = true;
    private int halfWidth;
    private int halfHeight;
    private int reserved = 0;
    /**
     * True from the first claimed move until the gesture ends; dragWindow requires it before
     * reporting the drag start.
     */
    private boolean dragging;
    private WindowManager windowManager;
    private FloatWindowCallback floatWindow;
    private FloatController.Callback playbackCallback;
    private YouTubePlayerView playerView;
    /**
     * Code derived from the player's onStateChange: 1, 2 or 3 once a handled state arrives, 0
     * before that.
     */
    private int playerState = 0;
    private ViewGroup playerContainer;
    private TextView titleText;
    private String currentVideoId;
    private View openDetailButton;
    private ViewGroup controlsContainer;
    private DetailView detailView;
    private LockScreenView lockScreenView;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow, or as set by setAttachedToWindow;
     * while it is false, touch handling and the snap animation leave the window alone.
     */
    private boolean attached;
    /**
     * True in both the detail/lock layout and full screen, false in the small window; dragging,
     * snapping and the layout sync listener all depend on it.
     */
    private boolean expanded;
    private ViewLayoutSyncListener layoutChangeListener;
    private FullScreenToggleListener fullScreenListener;
    private boolean fullScreenRequested;
    private int maxWidth;
    private int maxHeight;
    private View statusBarSpacer;
    private View expandButton;
    private View expandButtonSmall;
    private Callbacks.Listener floatPlaybackListener;
    private SystemDialogReceiver closeDialogReceiver;
    private AbstractYouTubeListener youtubeListener;
    /**
     * Set by a home-key system broadcast and cleared by resetDismissFlag 4.5 seconds later;
     * onFloatTap shows a toast while it is set.
     */
    private boolean homeKeyPressed;
    private FloatViewTracker keepAliveHelper;
    private ScreenTracker displayHelper;
    /**
     * True while the dragged window's bottom edge reaches the playback view's area 1, which turns
     * the next qualifying ACTION_UP into a finish instead of a snap.
     */
    private boolean nearBottom;


    public FloatView(Context context) {
        this(context,null);
    }

    public FloatView(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    /**
     * Both helpers are created here rather than on attach, so they exist before onAttachedToWindow
     * logs through them.
     */
    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        keepAliveHelper = new FloatViewTracker(context);
        displayHelper = new ScreenTracker(context);
    }


    public void setWindowManager(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    public void setFloatPlaybackView(Callbacks.Listener callbacks) {
        this.floatPlaybackListener = callbacks;
    }

    public void setFloatWindow(FloatWindowCallback floatWindow) {
        this.floatWindow = floatWindow;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Captured on the first pass only, so these values reflect the size the window had when it
        // was first measured, even if it later changes size.
        if(firstMeasure){
            maxWidth = getMeasuredWidth();
            maxHeight = getMeasuredHeight();
            halfWidth = maxWidth /2;
            halfHeight = maxHeight /2;
            firstMeasure = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Lock-screen mode never intercepts, so every touch reaches the lock-screen panel's
        // children.
        if (AppState.isLockScreen()) {
            return false;
        }
        // Only the small window can be dragged; detail and full screen leave all touches to the
        // children.
        if (!AppState.isDetailState() && !AppState.isFullScreen()) {
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    touchDownRawX = (int) ev.getRawX();
                    touchDownRawY = (int) ev.getRawY();
                    touchOffsetX = (int) ev.getX();
                    touchOffsetY = (int) ev.getY();
                    // ACTION_DOWN is never claimed, so taps still reach the buttons; the saved
                    // positions let a later move decide whether to take over the gesture.
                    return false;
                case MotionEvent.ACTION_MOVE:
                    lastRawX = (int) ev.getRawX();
                    lastRawY = (int) ev.getRawY();
                    int dx = lastRawX - touchDownRawX;
                    int dy = lastRawY - touchDownRawY;
                    // A move must exceed 10dp on either axis before the parent steals the gesture.
                    // Example at density 2: the threshold is 20px, so a press at raw (500, 800)
                    // moved to (525, 800) gives dx 25 and is claimed, while a move to (515, 800)
                    // is not.
                    if (Math.abs(dx) > DensityUtils.dpToPx(getContext(), 10.0F)
                            || Math.abs(dy) > DensityUtils.dpToPx(getContext(), 10.0F)) {
                        // Even past the threshold, an expanded window keeps its touches.
                        if (expanded) {
                            return false;
                        }
                        dragging = true;
                        // Adding the current displacement makes dragWindow place the window at the
                        // raw x minus (press x + dx). Example: a press at local x 40 and raw x
                        // 500, claimed at raw 520 (dx 20), gives an offset of 60, so the next move
                        // to raw 530 sets params.x to 470.
                        touchOffsetX += dx;
                        touchOffsetY += dy;
                        return true;
                    } else {
                        return false;
                    }
                default:
                    return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Ignored before attach and in every mode except the small window, so the window params
        // are never moved while expanded.
        if (!attached) return false;
        if (AppState.isDetailState() || AppState.isFullScreen()||expanded) {
            return false;
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                // The cast to WindowManager.LayoutParams holds only because this view is added
                // directly through the WindowManager.
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();

                dragging = true;
                if(playbackCallback!=null) {
                    FloatPlaybackView playbackView = (FloatPlaybackView) playbackCallback;
                    int[] loc = playbackView.getAreaLocation(1);
                    // The window bottom (params.y + height) is compared with area 1's top minus
                    // the status bar height. Example: y 1500, height 300, area top 1900 and a 72px
                    // bar give 1800 >= 1828, which is false; at y 1530 the sum is 1830 and the
                    // area is highlighted.
                    if (params.y + getHeight() >= loc[1] - ScreenUtils.getStatusBarHeight(getContext())) {
                        nearBottom = true;
                        if (playbackCallback != null) {
                            playbackCallback.setAreaHighlighted(1, true);
                        }
                    } else {
                        if (playbackCallback != null) {
                            playbackCallback.setAreaHighlighted(1, false);
                        }
                        nearBottom = false;
                    }
                }
                // This runs after the bottom check, so nearBottom reflects the window position
                // from the previous move event.
                dragWindow(params);

                break;
            }
            case MotionEvent.ACTION_UP: {
                int dx = lastRawX - touchDownRawX;
                int dy = lastRawY - touchDownRawY;
                // A release within 2dp of the press on both axes counts as no drag: false is
                // returned and neither the snap nor the drag-end callbacks run.
                if ((Math.abs(dx) > DensityUtils.dpToPx(getContext(), 2.0F))
                        || (Math.abs(dy) > DensityUtils.dpToPx(getContext(), 2.0F))) {
                    if (dragStarted) {
                        if (playbackCallback != null) {
                            playbackCallback.onDragFinished();
                        }
                        dragStarted = false;
                    }
                    // Dropping over area 1 while AppState is in float-window mode finishes
                    // playback through the listener, which skips the snap and the saved position.
                    if(nearBottom && AppState.isFloatWindow() ) {
                        if (floatPlaybackListener != null) {
                            floatPlaybackListener.onFinished();
                        }
                        nearBottom = false;
                        dragging = false;
                        return true;
                    }
                    //snap
                    final WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();

                    final int fromX = params.x;
                    DisplayMetrics metric = new DisplayMetrics();
                    windowManager.getDefaultDisplay().getMetrics(metric);

                    // Snaps to the nearer side edge: the left gap is params.x and the right gap is
                    // the screen width minus the window's right edge. Example: width 1080 and a
                    // 400px window at x 500 give a right gap of 180, so x becomes 680; at x 100
                    // the right gap is 580 and x becomes 0.
                    if (params.x > (metric.widthPixels - (params.x + getWidth()))) {
                        params.x = metric.widthPixels - getWidth();
                    } else {
                        params.x = 0;
                    }
                    // The target x and the current y are saved before the animation runs;
                    // restoreSmallWindow reads them back when the window collapses.
                    Preferences.putInt("LAST_WINDOW_X", params.x);
                    Preferences.putInt("LAST_WINDOW_Y", params.y);

                    // params.x already holds the target here; the animator walks from the old x to
                    // it over 200ms and writes each value back into params.x.
                    ValueAnimator animator = ObjectAnimator.ofFloat(fromX,
                            params.x);
                    animator.setDuration(200);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(
                                ValueAnimator animation) {
                            float fraction = (float) animation
                                    .getAnimatedValue();
                            Log.d(TAG, "onAnimationUpdate: toX"
                                    + fraction);
                            // If the window expands while the snap is running, the animation is
                            // cancelled and the window is pinned to the origin, so the expanded
                            // layout is not shifted sideways.
                            if (attached && expanded) {
                                animation.cancel();
                                snapToOrigin();
                            } else {
                                setAnimatedX(fraction);
                            }
                        }

                        private void setAnimatedX(float fraction) {
                            // Frames arriving after detach are dropped, because updateViewLayout
                            // requires the view to still be in the window manager.
                            if (attached) {
                                params.x = (int) (fraction);
                                windowManager.updateViewLayout(
                                        FloatView.this, params);
                            }
                        }

                        private void snapToOrigin() {
                            if (expanded && attached && windowManager != null) {
                                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) getLayoutParams();
                                lp.x = 0;
                                lp.y = 0;
                                windowManager.updateViewLayout(
                                        FloatView.this, lp);
                            }
                        }
                    });
                    animator.start();

                    if (playbackCallback != null) {
                        playbackCallback.onDragFinished();
                    }
                    dragging = false;
                } else {
                    return false;
                }
            }
            // falls through: the drag-end callback is sent once more
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (playbackCallback != null) {
                    playbackCallback.onDragFinished();
                }
                break;
        }
        // Handled events still go through FrameLayout's own onTouchEvent, and its result is
        // returned.
        return super.onTouchEvent(event);
    }

    /**
     * Repeats the 10dp test so small jitters do not move the window, and returns whether it moved.
     * The window y is the raw finger y minus the y offset and the status bar height.
     */
    private boolean dragWindow(WindowManager.LayoutParams params) {
        float deltaX = touchOffsetX;
        float deltaY = touchOffsetY;
        if ((Math.abs(lastRawX - touchDownRawX) > DensityUtils.dpToPx(getContext(), 10.0F))
                || (Math.abs(lastRawY - touchDownRawY) > DensityUtils.dpToPx(getContext(), 10.0F))) {
            Log.d(TAG, "maxWidth :" + maxWidth + " ,maxHeight : " + maxHeight);
            Log.d(TAG, "dx : " + touchOffsetX + " ,dy : " + touchOffsetY);

            params.x = (int) (lastRawX - deltaX);
            params.y = (int) (lastRawY - deltaY - ScreenUtils.getStatusBarHeight(getContext()));
            windowManager.updateViewLayout(this, params);

            // onDragStarted goes out on the first real move of a gesture, and only in float-window
            // mode.
            if (dragging && !dragStarted) {
                dragStarted = true;
                if (playbackCallback != null && AppState.isFloatWindow()) {
                    playbackCallback.onDragStarted();
                }
            }

            return true;
        }
        return false;
    }

    public void notifyPlaybackStop() {
        if (playbackCallback != null) {
            playbackCallback.onPlaybackStopped();
        }
    }


    public void setPlaybackCallback(FloatPlaybackView callback) {
        this.playbackCallback = callback;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach counts as an opening of the float window. The retention log runs only when
        // AppUtils reports a check is due, while the permission-success log and both trackers run
        // every time.
        if (floatWindow != null) {
            floatWindow.onPlaybackChanged();
        }

        boolean shouldTrackRetentionInFloat = AppUtils.isCheckDue(StreamApplication.getAppContext());
        if (shouldTrackRetentionInFloat) {
            NewUserOpenFloatWindowLogger.logOpenFloatWindow();
        }
        NewUserFloatWindowLogger.logPermissionSuccess(getContext());

        displayHelper.trackFloatWindow();
        if(keepAliveHelper!=null){
            keepAliveHelper.logOpenFloat();
        }

        // attached is set before the listeners below exist; touch handling and the snap animation
        // read it.
        attached = true;
        // These child views come from the layout already inside this view; if an id is absent,
        // findViewById yields null and the calls below throw.
        detailView = (DetailView) findViewById(R.id.detail);
        lockScreenView = (LockScreenView) findViewById(R.id.lockScree);

        titleText = (TextView) findViewById(R.id.title);
        controlsContainer = (ViewGroup) findViewById(R.id.controls);
        statusBarSpacer = findViewById(R.id.capture_status_bar_spacer);
        openDetailButton = findViewById(R.id.open_detail);
        expandButton = findViewById(R.id.centerButton);
        expandButtonSmall = findViewById(R.id.centerButtonSmallSize);

        detailView.setFloatViewCallBack(this);
        detailView.setOnChangeViewListener(this);

        lockScreenView.setFloatViewCallBack(this);

        lockScreenView.setWindow(this);


        playerView = (YouTubePlayerView) findViewById(R.id.youtube_view);

        String playerUrl = PlayerUrlBuilder.buildPlayerUrl(getContext());

        if (!TextUtils.isEmpty(playerUrl)) {
            playerView.setPlayerUrl(playerUrl);
        }


        // Title taps open the current video in detail mode; currentVideoId comes from onVideoId
        // and stays null until the player reports one.
        titleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoOpener.open(getContext(),currentVideoId,FloatView.this,"Detail");
            }
        });

        findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (floatPlaybackListener != null) {
                    floatPlaybackListener.onFinished();
                }
            }
        });

        youtubeListener = new AbstractYouTubeListener() {
            Tracker analyticsTracker = null;
            @Override
            public void onVideoTitle(final String title) {
                super.onVideoTitle(title);
                if(titleText!=null) {
                    // The title arrives through the player callback; post moves the text change
                    // onto this view's UI thread.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            titleText.setText(title);
                            titleText.setClickable(true);
                        }
                    });
                }
            }

            @Override
            public void onVideoId(String id) {
                super.onVideoId(id);
                currentVideoId = id;
            }

            @Override
            public void onStateChange(int state) {
                super.onStateChange(state);
                // Player states collapse into three codes: -1 and 0 become 1 and clear the title,
                // 1 becomes 3, and 2 and 3 become 2. Any other value leaves playerState unchanged,
                // and only state 2 makes the title clickable again.
                switch (state){
                    case -1:
                    case 0:
                        playerState = 1;
                        titleText.setText("");
                        titleText.setClickable(false);
                        break;
                    case 1:
                        playerState = 3;
                        break;
                    case 2:
                        playerState = 2;
                        titleText.setClickable(true);
                        break;
                    case 3:
                        playerState = 2;
                        break;
                }
            }

            @Override
            public void onShowYoutube(String url) {
                super.onShowYoutube(url);
                VideoOpener.open(getContext(),url,FloatView.this,"Detail");
            }

            @Override
            public void onClickLink(String url) {
                super.onClickLink(url);
                Intent intent  = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                StoreNavigator.startIntent(getContext(),intent);
                // After handing the link to an external activity, the window collapses if it was
                // expanded.
                showError();
            }

            @Override
            public void onLinkUrl(String url) {
                super.onLinkUrl(url);
            }
        };

        playerView.addListener(youtubeListener);


        playerContainer = (ViewGroup) findViewById(R.id.playerFrame);


        // One ViewLayoutSyncListener is shared by both panels, so whichever panel is visible and
        // laid out decides the player's size and position.
        detailView.addOnLayoutChangeListener(layoutChangeListener = new ViewLayoutSyncListener());
        lockScreenView.addOnLayoutChangeListener(layoutChangeListener);
        playerView.addFullScreenListener(fullScreenListener = new FullScreenToggleListener());
        IntentFilter closeDialogFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        closeDialogReceiver = new SystemDialogReceiver();
        // The receiver is registered on attach and unregistered in onDetachedFromWindow.
        getContext().registerReceiver(closeDialogReceiver, closeDialogFilter);

        // The unlock button collapses an expanded window back to the small layout.
        lockScreenView.findViewById(R.id.unlock).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showError();
            }
        });

        expandButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onFloatTap();
            }
        });
        expandButtonSmall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onFloatTap();
            }
        });

        openDetailButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoOpener.open(getContext(),currentVideoId ,FloatView.this,"FloatWindow");
            }
        });

        // Attach starts in the small-window layout: controls visible at the float width and the
        // buttons enabled.
        setContainerVisible(true);
        updateControlSizes();
        setControlsEnabled(true);

        SkinManager.getInstance().applySkin(this);
        // Each panel gets its own skin with a distinct prefix, and both skins are unregistered on
        // detach.
        SkinManager.getInstance().registerSkin(detailView,new CommonCustomCtrlSkin("detail_",detailView));
        SkinManager.getInstance().registerSkin(lockScreenView,new CommonCustomCtrlSkin("lock_",lockScreenView));
    }

    /**
     * With the app in the background, a tap opens the home screen with zoom_home set, and the
     * out-of-service toast appears only within 4.5 seconds of a home-key broadcast. With the app
     * in the foreground, landscape goes straight to full screen. Portrait expands and then passes
     * the lock screen to onChangeView, which swaps it for the detail panel.
     */
    private void onFloatTap() {
        boolean isMainActivityInForeground = GlobalState.isForeground();
        if (!isMainActivityInForeground) {
            if (homeKeyPressed) {
                Toast.makeText(getContext(), getResources().getText(R.string.out_of_service),
                        Toast.LENGTH_SHORT).show();
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("zoom_home", true);
            bundle.putString("enter_source", "FloatWindow");
            StoreNavigator.startHome(getContext(), bundle);
        } else {
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                showEmpty();
            }else{
                if(lockScreenView!=null){
                    showContent();
                    onChangeView(lockScreenView);
                }
            }
        }
    }

    /**
     * Toggles between the two panels based on which one is passed: the detail panel hands over to
     * the lock screen and the lock screen to the detail panel, each with the matching AppState.
     * Any other view changes nothing locally, but it is still forwarded to the playback callback
     * and the skin is reapplied.
     */
    @Override
    public void onChangeView(View v) {
        if(v==detailView){
            if (detailView != null) {
                detailView.setVisibility(INVISIBLE);
            }
            if(lockScreenView!=null) {
                setDetailBarVisible(false);
                lockScreenView.setVisibility(VISIBLE);
                // Lock-screen mode drops the opaque background and hides the status-bar spacer.
                setBackground(null);
                AppState.setState(AppState.STATE_LOCK_SCREEN);
                displayHelper.trackLockScreen();
                onVisibilityFlagChanged(true);
            }
        }else if(v==lockScreenView){
            if(lockScreenView!=null) {
                lockScreenView.setVisibility(GONE);
            }
            if (detailView != null) {
                detailView.setVisibility(VISIBLE);
                onVisibilityFlagChanged(false);
                AppState.setState(AppState.STATE_DETAIL);
            }
        }
        if(playbackCallback!=null) {
            playbackCallback.onContentViewChanged(v);
        }
        SkinManager.getInstance().applySkin(this);
    }

    /**
     * An expanded window returns early unless fullScreen is set, which lets full
     * screen switch back to detail. onExpanded fires before the window params change.
     */
    @Override
    public void showContent() {
        if((expanded &&!StreamApplication.fullScreen)){
            return;
        }
        if(playbackCallback!=null)  {
            playbackCallback.onExpanded();
        }
        expanded = true;

        // Leaving out FLAG_NOT_FOCUSABLE, which the small window sets, lets the expanded window
        // take key focus, so dispatchKeyEvent sees BACK.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
        params.x = 0;
        params.y = 0;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        params.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                |WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        windowManager.updateViewLayout(this,params);

        // -2 is WRAP_CONTENT for the player frame; the layout sync listener then sizes the player
        // itself to match the visible panel.
        setPlayerSize(-2,-2);

        setBackgroundResource(R.color.opaque_black);
        setContainerVisible(false);
        setControlsEnabled(false);
        setPadding(0,0,0,0);
        setDetailBarVisible(true);

        AppState.setState(AppState.STATE_DETAIL);
        displayHelper.trackDetail();
        setSystemUiFlags(true);
    }

    @Override
    public void showError() {
        // Does nothing in the small window; any expanded mode, full screen included, collapses.
        // StreamApplication.fullScreen is left as it is, since only exitFullScreen clears it.
        if(expanded){
            restoreSmallWindow();
        }
    }

    /**
     * Full screen: the window fills the display in sensor landscape with no layout limits. Setting
     * fullScreen marks full screen for refresh, BACK and the system-dialog handling.
     */
    @Override
    public void showEmpty() {
        fullScreenRequested = true;
        expanded = true;

        // Both panels are hidden first, so the layout sync listener, which acts only on visible
        // panels, does not resize the player away from full screen.
        detailView.setVisibility(GONE);
        lockScreenView.setVisibility(GONE);

        WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
        params.x = 0;
        params.y = 0;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        params.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                |WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                |WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        windowManager.updateViewLayout(this,params);

        // -1 is MATCH_PARENT: both the frame and the player fill the window, and any translation
        // set by the sync listener is reset to 0.
        setPlayerSize(-1,-1);
        FrameLayout.LayoutParams playerParams = new FrameLayout.LayoutParams(-1,-1);
        playerView.setLayoutParams(playerParams);
        playerView.setX(0);
        playerView.setY(0);
        setPadding(0, 0, 0, 0);

        StreamApplication.fullScreen = true;

        onVisibilityFlagChanged(false);
        setContainerVisible(false);
        setControlsEnabled(false);
        AppState.setState(AppState.STATE_FULL_SCREEN);
        // false applies immersive sticky flags that hide the status and navigation bars.
        setSystemUiFlags(false);
        setDetailBarVisible(false);
        displayHelper.trackFullScreen();
    }

    /**
     * fullScreen is cleared only after the collapse, because restoreSmallWindow itself does not
     * read it.
     */
    public void exitFullScreen(){
        restoreSmallWindow();
        StreamApplication.fullScreen = false;
    }

    /**
     * eventType is not read; any system event reapplies the small layout, but only while the
     * window is attached and not expanded.
     */
    public void onSystemEvent(int eventType) {
        if(attached && !expanded){
            restoreSmallWindow();
        }
    }

    @Override
    public void refresh() {
        // The command depends on mode: any expanded or full-screen state gets ACTION_PAUSE, and
        // only the small window gets ACTION_CLOSE.
        if(expanded||StreamApplication.fullScreen){
            PlaybackCommands.sendAction(getContext(),"ACTION_PAUSE");
        }else{
            PlaybackCommands.sendAction(getContext(),"ACTION_CLOSE");
        }
    }

    /**
     * Collapses any expanded mode back to the small window. onCollapsed fires before the params
     * change, the player is resized to the float size, and the window returns to the position last
     * saved by a snap, or (0, 0) if none was saved.
     */
    private void restoreSmallWindow(){
        if(playbackCallback!=null) {
            playbackCallback.onCollapsed();
        }
        expanded = false;

        detailView.setVisibility(GONE);
        lockScreenView.setVisibility(GONE);

        FrameLayout.LayoutParams playerParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // The player width comes from getFloatWindowSize and its height from
        // getFloatWindowPadding; updateControlSizes divides these same values among the buttons.
        playerParams.width = FloatWindowSizes.getFloatWindowSize(getContext());
        playerParams.height = FloatWindowSizes.getFloatWindowPadding(getContext());
        playerView.setLayoutParams(playerParams);

        WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
        params.x = Preferences.getInt("LAST_WINDOW_X",0);
        params.y = Preferences.getInt("LAST_WINDOW_Y",0);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        // With FLAG_NOT_FOCUSABLE this window takes no key focus, so key events, BACK included,
        // are not delivered to it in this layout.
        params.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                |WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                |WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        windowManager.updateViewLayout(this,params);


        updateControlSizes();
        // If the player is still in its own full-screen state it is told to exit, and its
        // translation is reset because the sync listener may have moved it.
        if(playerView.isFullScreen()){
            playerView.exitFullScreen();
        }

        playerView.setY(0);
        playerView.setX(0);

        // The rounded background and padding return only in this layout; showContent and showEmpty
        // strip the padding.
        setBackgroundResource(R.drawable.bg_round_float_window);
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.float_window_play_view_padding);
        setPadding(padding,padding,padding,padding);

        onVisibilityFlagChanged(false);
        setContainerVisible(true);
        setControlsEnabled(true);
        setDetailBarVisible(false);
        AppState.setState(AppState.STATE_FLOAT_WINDOW);
        displayHelper.trackFloatWindow();
        setSystemUiFlags(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // attached is cleared first, so animation frames and touches arriving during teardown
        // leave the window alone.
        this.attached = false;
        if(closeDialogReceiver!=null){
            getContext().unregisterReceiver(closeDialogReceiver);
        }
        if(playerView!=null) {
            // The player listeners are removed only while fullScreenListener is still set, and it
            // is nulled afterwards, so a second detach skips this block.
            if(fullScreenListener!=null) {
                playerView.removeFullScreenListener(fullScreenListener);
                playerView.removeListener(youtubeListener);
                fullScreenListener = null;
            }
        }


        // layoutChangeListener is nulled only in the lock-screen block, so this detail block must
        // run first, while it is still set.
        if(detailView!=null){
            if(layoutChangeListener!=null){
                detailView.removeOnLayoutChangeListener(layoutChangeListener);
                detailView.setFloatViewCallBack(null);
                detailView.setOnChangeViewListener(null);
                detailView.release();
                SkinManager.getInstance().unregisterSkin(detailView);

                detailView = null;
            }
        }

        if(lockScreenView!=null){
            if(layoutChangeListener!=null){
                lockScreenView.removeOnLayoutChangeListener(layoutChangeListener);
                lockScreenView.setFloatViewCallBack(null);
                lockScreenView.unbind();
                SkinManager.getInstance().unregisterSkin(lockScreenView);
                lockScreenView = null;
                layoutChangeListener = null;
            }
        }

        // Removes any pending home-key reset, so it cannot run after detach.
        removeCallbacks(resetDismissFlag);

        if(keepAliveHelper!=null){
            keepAliveHelper.logCloseFloat();
        }

        super.onDetachedFromWindow();

        // floatWindow is notified after super and then cleared, so onStateChanged fires once per
        // setFloatWindow even if detach repeats.
        if(floatWindow!=null){
            floatWindow.onStateChanged();
            floatWindow = null;
        }
    }

    /**
     * Clears the home-key flag; the receiver schedules it 4.5 seconds after each home-key
     * broadcast.
     */
    private Runnable resetDismissFlag = new Runnable() {
        @Override
        public void run() {
            homeKeyPressed = false;
        }
    };

    /**
     * When visible, the controls match the float window width; when hidden, the width reverts to
     * MATCH_PARENT. The cast requires the container's parent to be a LinearLayout.
     */
    private void setContainerVisible(boolean isVisible){
        if(controlsContainer!=null){
            controlsContainer.setVisibility(isVisible?VISIBLE:GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) controlsContainer.getLayoutParams();
            params.width = isVisible?FloatWindowSizes.getFloatWindowSize(getContext()):ViewGroup.LayoutParams.MATCH_PARENT;
            controlsContainer.setLayoutParams(params);
        }
    }

    /**
     * All three buttons follow one flag for both clickability and visibility, and buttons that
     * were not found are skipped.
     */
    public void setControlsEnabled(boolean isEnabled){
        if(expandButton!=null){
            expandButton.setClickable(isEnabled);
            expandButton.setVisibility(isEnabled?VISIBLE:GONE);
        }

        if(openDetailButton!=null){
            openDetailButton.setClickable(isEnabled);
            openDetailButton.setVisibility(isEnabled?VISIBLE:GONE);
        }
        if(expandButtonSmall!=null){
            expandButtonSmall.setClickable(isEnabled);
            expandButtonSmall.setVisibility(isEnabled?VISIBLE:GONE);
        }

    }

    /**
     * Always resizes playerContainer, not playerView; callers pass LayoutParams size codes such as
     * -1 or -2.
     */
    private void setPlayerSize(int width,int height){
        FrameLayout.LayoutParams playerParams = new FrameLayout.LayoutParams(width,height);
        playerContainer.setLayoutParams(playerParams);
    }

    /**
     * The large button takes 9/11 of the player height and the small one 2/11 at half width.
     * Example: padding 220 and size 400 give 400x180 and 200x40. When the height is not a multiple
     * of 11, integer division can leave the sum a pixel short.
     */
    private void updateControlSizes(){
        if(expandButton!=null){
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) expandButton.getLayoutParams();
            params.width = FloatWindowSizes.getFloatWindowSize(getContext());
            params.height = FloatWindowSizes.getFloatWindowPadding(getContext())*9/11;
            expandButton.setLayoutParams(params);
        }
        if(expandButtonSmall!=null){
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) expandButtonSmall.getLayoutParams();
            params.width = FloatWindowSizes.getFloatWindowSize(getContext())/2;
            params.height = FloatWindowSizes.getFloatWindowPadding(getContext())*2/11;
            expandButtonSmall.setLayoutParams(params);
        }
    }

    /**
     * Without a translucent status bar the spacer is always hidden; with one, it takes the status
     * bar height and shows only when asked.
     */
    public void setDetailBarVisible(boolean isVisible){
        if(statusBarSpacer!=null){

            if(!ScreenUtils.isTranslucentStatusBar(getContext())) {
                statusBarSpacer.setVisibility(View.GONE);
            }else {
                statusBarSpacer.setVisibility(isVisible?VISIBLE:GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusBarSpacer.getLayoutParams();
                params.height = ScreenUtils.getStatusBarHeight(getContext());
                statusBarSpacer.setLayoutParams(params);
            }

        }
    }

    /**
     * Reacts to ACTION_CLOSE_SYSTEM_DIALOGS by its reason extra: recentapps, homekey and assist
     * collapse an expanded window, and homekey also sets homeKeyPressed. energy_saving and unknown
     * reasons do nothing.
     */
    class SystemDialogReceiver extends BroadcastReceiver{

        final String reasonKey = "reason";
        final String recentAppsReason = "recentapps";
        final String homeKeyReason = "homekey";
        final String energySavingReason = "energy_saving";
        final String assistReason = "assist";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with a missing or empty reason are ignored.
            if(!intent.hasExtra(reasonKey)){
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra(reasonKey);
                if(TextUtils.isEmpty(reason)){
                    return;
                }
                switch (reason){
                    case recentAppsReason:
                        closeIfFloating();
                        break;
                    case homeKeyReason:
                        homeKeyPressed = true;
                        // Each home-key broadcast schedules another reset; removeCallbacks on
                        // detach clears every pending one.
                        postDelayed(resetDismissFlag,4500);
                        closeIfFloating();
                        break;
                    case energySavingReason:
                        break;
                    case assistReason:
                        closeIfFloating();
                }
            }
        }

        /**
         * Full screen goes back to the small window through exitFullScreen, and an expanded detail
         * or lock panel collapses; the small window is left untouched.
         */
        private void closeIfFloating() {
            if(StreamApplication.fullScreen){
                fullScreenRequested = true;
                exitFullScreen();
            }else{
                if (expanded) {
                    if (detailView.getVisibility() == View.VISIBLE) {
                        showError();
                    } else if (lockScreenView.getVisibility() == View.VISIBLE) {
                        showError();
                    }
                }
            }
        }
    }

    /**
     * BACK is acted on at key release and consumed whenever the window is expanded, even if
     * neither panel is visible; in the small window every key passes to the superclass.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(event.getAction()== KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (expanded) {
                    if (StreamApplication.fullScreen) {
                        fullScreenRequested = true;
                        exitFullScreen();
                    } else {
                        if (detailView.getVisibility() == View.VISIBLE) {
                            showError();
                        } else if (lockScreenView.getVisibility() == View.VISIBLE) {
                            showError();
                        }
                    }
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * true clears every system UI flag; false hides the status and navigation bars in sticky
     * immersive mode, where a swipe reveals them only briefly.
     */
    public void setSystemUiFlags(boolean clear){
        if(clear) {
            setSystemUiVisibility(0);
        }else{
            setSystemUiVisibility(SYSTEM_UI_FLAG_FULLSCREEN
                    |SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    |SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    |SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    |SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void onVisibilityFlagChanged(boolean shouldAutoHide) {
    }

    public PlaybackWindow getPlaybackWindow() {
        return this;
    }

    /**
     * These getters read the window's live LayoutParams object, so they report its current values
     * and require the view to have been added through the WindowManager.
     */
    @Override
    public float getScreenBrightness() {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams)getLayoutParams();
        return params.screenBrightness;
    }

    public float getButtonBrightness(){
        WindowManager.LayoutParams params = (WindowManager.LayoutParams)getLayoutParams();
        return params.buttonBrightness;
    }

    public int getWindowWidth(){
        WindowManager.LayoutParams params = (WindowManager.LayoutParams)getLayoutParams();
        return params.width;
    }

    public int getWindowHeight(){
        WindowManager.LayoutParams params = (WindowManager.LayoutParams)getLayoutParams();
        return params.height;
    }

    public int getWindowX(){
        WindowManager.LayoutParams params = (WindowManager.LayoutParams)getLayoutParams();
        return params.x;
    }

    public int getWindowY(){
        WindowManager.LayoutParams params = (WindowManager.LayoutParams)getLayoutParams();
        return params.y;
    }

    public int getScreenOrientation(){
        WindowManager.LayoutParams params = (WindowManager.LayoutParams)getLayoutParams();
        return params.screenOrientation;
    }

    /**
     * Lets callers change attached without an attach or detach; touch handling and the snap
     * animation read it.
     */
    public void setAttachedToWindow(boolean attached){
        this.attached = attached;
    }

    /**
     * Makes the player track whichever panel is visible while expanded: it copies the panel's
     * measured size to the player and moves the player to the panel's position in the window.
     */
    class ViewLayoutSyncListener implements View.OnLayoutChangeListener {
        private int cachedStatusBarHeight = 0;
        @Override
        public void onLayoutChange(final View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (v.getVisibility() == View.VISIBLE) {
                if (!expanded) {
                    return;
                }

                final int width = v.getMeasuredWidth();
                final int height = v.getMeasuredHeight();
                final int oldWidth = playerView.getWidth();
                final int oldHeight = playerView.getHeight();

                if (width > 0 && height > 0) {

                    // The update is skipped only when both dimensions already match.
                    if(oldWidth == width&&oldHeight == height){
                        return;
                    }
                    // The change is posted rather than applied inside onLayoutChange, so the new
                    // layout params are set after the current layout pass.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            FrameLayout.LayoutParams playerParams =
                                    new FrameLayout.LayoutParams(width, height);
                            playerView.setLayoutParams(playerParams);

                            // The status bar height is looked up once and reused for later
                            // layouts.
                            if(cachedStatusBarHeight == 0) {
                                cachedStatusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
                            }
                            int[] locs = new int[2];
                            v.getLocationInWindow(locs);

                            // With a translucent status bar and the detail panel showing, the
                            // player is lifted by the status bar height and clamped at 0. Example:
                            // a panel at y 100 with a 72px bar puts the player at 28, and a panel
                            // at y 50 puts it at 0.
                            if(ScreenUtils.isTranslucentStatusBar(getContext()) &&
                                    detailView!=null&&detailView.getVisibility()==View.VISIBLE) {
                                locs[1] = locs[1] - cachedStatusBarHeight;
                                if(locs[1] < 0){
                                    locs[1] = 0;
                                }
                            }
                            playerView.setX(locs[0]);
                            playerView.setY(locs[1]);
                        }
                    });
                }
            }


        }
    }


    /**
     * Ties the player's own full-screen button to the window: entering runs showEmpty, and exiting
     * collapses to the small window through exitFullScreen.
     */
    class FullScreenToggleListener implements YouTubePlayerFullScreenListener{

        @Override
        public void onYouTubePlayerEnterFullScreen() {
            fullScreenRequested = true;
            showEmpty();
        }

        @Override
        public void onYouTubePlayerExitFullScreen() {
            fullScreenRequested = true;
            exitFullScreen();
        }
    }

}
