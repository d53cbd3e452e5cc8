/*
 * Shows a web playback layout as a system overlay window and switches it between a large centred
 * size, a small collapsed size, full screen and a dimmed volume mode with a tap-to-dismiss
 * backdrop. show() builds the layout and window parameters through initialize(), adds the window,
 * registers screen and system-dialog receivers and takes a wake lock; hide() undoes these steps.
 * The layout calls back through WindowModeCallback, and each mode method edits the shared
 * wmParams, passes it to the layout and updates the window. Most methods expect show() to have run
 * first, since wm, wmParams and floatLayout are set there and hide() clears the last two.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.alpha.stream.R;
import com.alpha.stream.playback.float_web_player.FloatLayout;

public class FloatWindowController implements WindowModeCallback {

    private FloatLayout floatLayout;

    private Context mContext;

    /**
     * True from show() until hide(); loadUrl, shrink, fullscreen and showOverlay do nothing while
     * it is false.
     */
    private boolean shown;

    //窗口管理对象
    private WindowManager wm;
    //悬浮窗 params
    private WindowManager.LayoutParams wmParams;

    //默认居中大尺寸的 position
    private Point centerPosition = new Point();

    //默认居中大尺寸的 size  0:width,1:height
    private int[] scaledSize = new int[2];

    //收缩形式的 窗口size  0:width,1:height
    private int[] defaultSize = new int[2];

    /**
     * Display size in pixels, read in initialize() and again in expand(); showOverlay() centres
     * its window with these cached values.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Dim-screen lock taken in show() with ACQUIRE_CAUSES_WAKEUP, so acquiring it turns the screen
     * on; hide() releases it if it is still held, even when the window was not shown.
     */
    private PowerManager.WakeLock wakeLock;

    //接收screen off/on
    private BroadcastReceiver screenOffReceiver;

    // Anchor window added by showOverlay(), or null while none is attached.
    private View volumeAnchor;

    private IntentFilter closeDialogsFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    /**
     * Shrinks the window when the system closes its dialogs because of the home key, recent apps
     * or assist; other reasons, and broadcasts without a reason extra, leave the window as it is.
     */
    private BroadcastReceiver systemDialogReceiver = new BroadcastReceiver() {
        final String reasonExtra = "reason";
        final String homeKeyReason = "homekey";
        final String globalActionsReason = "globalactions";
        final String recentAppsReason = "recentapps";
        final String assistReason = "assist";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String reason = intent.getStringExtra(reasonExtra);
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS) && reason != null) {
                switch (reason) {
                    // These three cases fall through to a single shrink() call.
                    case homeKeyReason:
                        //home键
                    case recentAppsReason:
                        //最近任务
                    case assistReason:
                        //assist键
                        shrink();
                        break;
                }
            }
        }
    };

    /**
     * This context is used for receivers, the power service and showOverlay()'s views and
     * resources; window setup uses the context passed to initialize() instead.
     */
    public FloatWindowController(Context context) {
        mContext = context;
    }

    /**
     * Builds a new layout, playback view and window parameters for the large centred mode and
     * records the small size; the parameter shadows the field. For a 1080x1920 display the window
     * is 972x1632 at (54, 144).
     */
    public void initialize(Context mContext) {
        wmParams = new WindowManager.LayoutParams();
        wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        //设置父布局
        floatLayout = new FloatLayout(mContext);
        floatLayout.setWindowCallback(this);

        FloatPlaybackView playbackView = new FloatPlaybackView(mContext, wm);
        floatLayout.setPlaybackView(playbackView);

        // System window type, so the window is drawn above other apps instead of inside an
        // activity.
        wmParams.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;

        wmParams.format = PixelFormat.RGB_565;
        //FLAG_NOT_TOUCH_MODAL 将当前窗口设置不模态，允许事件传到底层
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        // Hardware acceleration is requested through this flag only below Lollipop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            wmParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        }

        //浮窗显示的位置,左上角
        wmParams.gravity = Gravity.START | Gravity.TOP;

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        scaledSize[0] = (int) (screenWidth * 0.9f);
        scaledSize[1] = (int) (screenHeight * 0.85f);
        wmParams.width = scaledSize[0];
        wmParams.height = scaledSize[1];

        // Top-left offset that centres the large window, because gravity is START|TOP.
        centerPosition.x = (screenWidth - wmParams.width) / 2;
        centerPosition.y = (screenHeight - wmParams.height) / 2;
        wmParams.x = centerPosition.x;
        wmParams.y = centerPosition.y;

        defaultSize[0] = mContext.getResources().getDimensionPixelSize(R.dimen.small_float_video_width);
        defaultSize[1] = mContext.getResources().getDimensionPixelSize(R.dimen.small_float_video_height);

        // Every mode method edits this same wmParams object and passes it to the layout again.
        floatLayout.setParams(wmParams);

    }

    public void hide() {
        // Before KitKat there is no isAttachedToWindow(), so any non-null layout counts as
        // attached.
        boolean isAttached = floatLayout != null && (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT ? floatLayout.isAttachedToWindow() : true);

        // systemDialogReceiver is kept after unregistering, so a later show() can
        // register it again.
        if (shown && isAttached) {
            // The backdrop is a separate window in the same manager, so it has to be removed on
            // its own.
            if (volumeAnchor != null) {
                wm.removeView(volumeAnchor);
                volumeAnchor = null;
            }
            wm.removeView(floatLayout);
            floatLayout = null;
            wmParams = null;
            if (screenOffReceiver != null) {
                mContext.unregisterReceiver(screenOffReceiver);
                screenOffReceiver = null;
            }
            if (systemDialogReceiver != null) {
                mContext.unregisterReceiver(systemDialogReceiver);
            }
            shown = false;
        }
        // Runs outside the shown check, so a lock taken by show() is not left held.
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

    public void show() {
        if (!shown) {
            // The application context wrapped in the floating theme styles the overlay, instead of
            // whichever context the controller was built with.
            Context tempContext = new ContextThemeWrapper(mContext.getApplicationContext(), R.style.AppThemeFloat);
            initialize(tempContext);
            // wm and wmParams are only set by initialize(), so this call must come after it.
            wm.addView(floatLayout, wmParams);
            shown = true;

            //注册屏幕关闭、用户开启的接收器
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            // A new receiver is created on each show(); hide() unregisters it and drops the
            // reference.
            screenOffReceiver = new ScreenStateReceiver();
            mContext.registerReceiver(screenOffReceiver, filter);

            PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "FloatWindowManager");
                wakeLock.acquire();
            }

            // Registered on every show() and unregistered on every hide(), so the two calls stay
            // paired.
            mContext.registerReceiver(systemDialogReceiver, closeDialogsFilter);
        }
    }

    public void loadUrl(String url) {
        if (shown) {
            floatLayout.loadUrl(url);
        }
    }

    /**
     * webview 缩小状态
     */
    @Override
    public void shrink() {
        if (shown) {
            // Leaving volume mode: remove the backdrop and hand brightness back to the system,
            // where -1 means no override.
            if (volumeAnchor != null) {
                wm.removeView(volumeAnchor);
                volumeAnchor = null;
                wmParams.screenBrightness = -1;
                wmParams.buttonBrightness = -1;
            }
            //通过切换 显示状态来改变 webview 大小
            wmParams.width = defaultSize[0];
            wmParams.height = defaultSize[1];

            // Takes the orientation of the activity beneath the window.
            wmParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
            // set position
            wmParams.x = floatLayout.getLastPosition().x;
            // Together with x, puts the small window back at the layout's last recorded position.
            wmParams.y = floatLayout.getLastPosition().y;
            // Not focusable while small, so key input goes to the app underneath; touches outside
            // still pass through.
            wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

            floatLayout.setParams(wmParams);
            // The window is updated after the layout has been given the new parameters.
            wm.updateViewLayout(floatLayout, wmParams);
            floatLayout.onCollapsed();
            shown = true;
        }
    }

    /**
     * webview 展开状态
     */
    @Override
    public void expand() {
        // Reads the display size again, because it can change after initialize(), and sizes the
        // window to 90% by 85% of it. The position stays at the centre computed in initialize().
        // Call this only after show(), since wm, wmParams and floatLayout are used without checks.
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        scaledSize[0] = (int) (screenWidth * 0.9f);
        scaledSize[1] = (int) (screenHeight * 0.85f);

        //通过切换 显示状态来改变 webview 大小
        wmParams.width = scaledSize[0];
        wmParams.height = scaledSize[1];

        // Focusable again, which clears the FLAG_NOT_FOCUSABLE set by shrink().
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        wmParams.x = centerPosition.x;
        wmParams.y = centerPosition.y;
        floatLayout.setParams(wmParams);

        wm.updateViewLayout(floatLayout, wmParams);
        floatLayout.onExpanded();
        shown = true;
    }

    /**
     * 全屏模式
     */
    @Override
    public void fullscreen() {
        if (shown) {
            // Only the size changes; position, flags and orientation stay as the previous mode
            // left them.
            wmParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wmParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            floatLayout.setParams(wmParams);

            wm.updateViewLayout(floatLayout, wmParams);
            shown = true;
        }
    }

    /**
     * webview 调节音量模式
     */
    @Override
    public void showOverlay() {
        if (shown) {

            // Full-screen backdrop window; tapping it ends volume mode.
            final View anchorView = View.inflate(mContext, R.layout.dubus_volume_anchor, null);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.RGB_565);

            lp.gravity = Gravity.START | Gravity.TOP;
            lp.windowAnimations = android.R.style.Animation_Toast;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Taller than the screen by the status bar height and moved up by the same amount, so
            // with FLAG_LAYOUT_NO_LIMITS it also covers the status bar. A screen height of 1920
            // with a 72 status bar gives height 1992 at y -72.
            lp.height = ScreenUtils.getScreenHeight(mContext) + ScreenUtils.getStatusBarHeight(mContext);
            lp.y = -ScreenUtils.getStatusBarHeight(mContext);
            anchorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes this backdrop and clears the reference, then restores brightness,
                    // which also shrinks the window.
                    view.setOnTouchListener(null);
                    wm.removeView(view);
                    volumeAnchor = null;

                    restoreBrightness();
                }
            });

            wm.addView(anchorView, lp);
            // Kept so that shrink() and hide() can remove the backdrop later.
            volumeAnchor = anchorView;

            wmParams.width = mContext.getResources().getDimensionPixelSize(R.dimen.float_window_width);
            wmParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.float_window_height);
            wmParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

            wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            // Screen and button brightness are held at 0.1 while volume mode lasts.
            wmParams.screenBrightness = 1 * 0.1f;
            wmParams.buttonBrightness = 1 * 0.1f;
            // Centred using the screen size cached by the last initialize() or expand().
            wmParams.x = (screenWidth - wmParams.width) / 2;
            wmParams.y = (screenHeight - wmParams.height) / 2;

            wm.updateViewLayout(floatLayout, wmParams);

            floatLayout.setParams(wmParams);
            floatLayout.onCollapsed();
            shown = true;
        }
    }

    /**
     * The brightness reset has to happen here: the backdrop's click handler has already cleared
     * volumeAnchor, so shrink() skips its own reset.
     */
    private void restoreBrightness() {
        if (shown) {
            wmParams.screenBrightness = -1;
            wmParams.buttonBrightness = -1;
            shrink();
        }
    }

    /**
     * Before show() or after hide() there is no layout, so this call and setInteractive are
     * ignored.
     */
    public void setPlaying(boolean isPlaying) {
        if (floatLayout != null) {
            floatLayout.setPlaying(isPlaying);
        }
    }

    public void setInteractive(boolean isInteractive) {
        if (floatLayout != null) {
            floatLayout.setInteractive(isInteractive);
        }
    }

    /**
     * Applies the large mode again, with a fresh display size, if the layout reports it is
     * expanded; floatLayout must exist, so call this only while the window is shown.
     */
    public void refreshExpanded() {
        if (floatLayout.isExpanded()) {
            expand();
        }
    }

    /**
     * 接收Screen On/Off
     */
    class ScreenStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that have no action are ignored.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            switch (intent.getAction()) {
                case Intent.ACTION_SCREEN_OFF:
                    //设备进入屏幕关闭状态时回调
                    if (shown) {
                        floatLayout.onScreenOff();
                    }
                    break;
                case Intent.ACTION_USER_PRESENT:
                    //设备从滑动进入屏幕开启状态时回调
                    if (shown) {
                        setInteractive(false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
