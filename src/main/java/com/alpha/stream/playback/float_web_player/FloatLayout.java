package com.alpha.stream.playback.float_web_player;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import unnamed.FloatPlaybackView;
import unnamed.PlayerCommandService;
import unnamed.ScreenUtils;
import unnamed.WindowModeCallback;

/**
 * The overlay that shows the mobile YouTube site in a WebView for the web player mode. Expanded,
 * the page takes every touch. Shrunk (or no longer interactive), the layout takes the touches
 * itself: a drag moves the window, dropping it on the close area stops the web player, and a tap
 * expands the window again. The window's size and place are set by its WindowModeCallback.
 */
public class FloatLayout extends FrameLayout {

    private final WebView webView;
    private final WindowManager windowManager;
    /**
     * How far in pixels a finger may move before a press counts as a drag. Smaller moves end as a
     * tap.
     */
    private final int touchSlop;
    private WindowModeCallback windowCallback;
    private FloatPlaybackView playbackView;
    private WindowManager.LayoutParams params;
    /**
     * The shrunk window's position, moved by drags and read back each time the window shrinks.
     */
    private final Point lastPosition = new Point();
    /**
     * Both start true, so a new window opens expanded and passes touches to the page.
     */
    private boolean expanded = true;
    private boolean interactive = true;

    private final WebChromeClient chromeClient;
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * These hold the finger's raw screen position and the window position at ACTION_DOWN. Each
     * move adds the finger's total offset to the start position instead of summing steps, so
     * rounding does not drift.
     */
    private float downRawX;
    private float downRawY;
    private int downX;
    private int downY;
    private boolean dragging;
    private boolean overCloseArea;

    public FloatLayout(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        // The default shrunk position, given in dp. At density 2.0 it is (600, 120) pixels.
        lastPosition.set((int) (300 * density), (int) (60 * density));

        webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        // The mobile site needs scripts and DOM storage to play, and setPlaying runs its script in
        // the page.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Pages loaded by command start playing without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links stay inside the window.
                return false;
            }
        });
        chromeClient = new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // The page's own full-screen video covers the page and the window goes full
                // screen.
                customView = view;
                customViewCallback = callback;
                // Added after the WebView, so it is drawn on top of the page.
                addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (windowCallback != null) {
                    windowCallback.fullscreen();
                }
            }

            @Override
            public void onHideCustomView() {
                if (customView != null) {
                    removeView(customView);
                    customView = null;
                    // The callback is cleared before it is called, so a nested hide finds nothing
                    // left to notify.
                    CustomViewCallback callback = customViewCallback;
                    customViewCallback = null;
                    if (callback != null) {
                        callback.onCustomViewHidden();
                    }
                }
                if (windowCallback != null) {
                    windowCallback.expand();
                }
            }
        };
        webView.setWebChromeClient(chromeClient);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setWindowCallback(WindowModeCallback windowCallback) {
        this.windowCallback = windowCallback;
    }

    /**
     * The close area shown at the bottom of the screen while the window is dragged.
     */
    public void setPlaybackView(FloatPlaybackView playbackView) {
        this.playbackView = playbackView;
    }

    public void setParams(WindowManager.LayoutParams params) {
        this.params = params;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * Returns the live point rather than a copy. Changing it changes where the next shrink places
     * the window.
     */
    public Point getLastPosition() {
        return lastPosition;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void onExpanded() {
        expanded = true;
        interactive = true;
    }

    public void onCollapsed() {
        expanded = false;
        interactive = false;
        if (customView != null) {
            chromeClient.onHideCustomView();
        }
    }

    /**
     * Plays or pauses every video of the page.
     */
    public void setPlaying(boolean isPlaying) {
        String call = isPlaying ? "play" : "pause";
        // Acts on every video element in the page and ignores the result. A page with no video is
        // left as it is.
        webView.evaluateJavascript("(function(){var v=document.getElementsByTagName('video');"
                + "for(var i=0;i<v.length;i++){v[i]." + call + "();}})()", null);
    }

    /**
     * While not interactive, touches move or expand the window instead of reaching the page.
     */
    public void setInteractive(boolean isInteractive) {
        interactive = isInteractive;
    }

    /**
     * Playback does not go on behind a screen turned off.
     */
    public void onScreenOff() {
        setPlaying(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Expanded and interactive, every touch goes on to the page.
        if (interactive && expanded) {
            return false;
        }
        // The gesture is taken at once, so every move and the final lift come to onTouchEvent.
        onTouchEvent(ev);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (interactive && expanded) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // Until setParams is called the start is taken as 0,0, but without params no drag
                // can start anyway.
                downX = params != null ? params.x : 0;
                downY = params != null ? params.y : 0;
                dragging = false;
                overCloseArea = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // A drag starts once either axis passes touchSlop. With a slop of 16, a 10-pixel
                // wobble is still a tap.
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    // Only the small window moves; an expanded one stays centred.
                    dragging = !expanded && params != null;
                    if (dragging && playbackView != null) {
                        playbackView.onDragStarted();
                    }
                }
                if (dragging) {
                    // The window goes to its start plus the finger's offset. For example, a start
                    // of (600, 120) and a move of (-50, 300) give (550, 420).
                    params.x = (int) (downX + dx);
                    params.y = (int) (downY + dy);
                    windowManager.updateViewLayout(this, params);
                    if (playbackView != null) {
                        int[] area = playbackView.getAreaLocation(1);
                        // The close area counts as reached once the window's bottom edge meets the
                        // area's top. The area's y is reduced by the status bar height before the
                        // comparison.
                        overCloseArea = params.y + getHeight() >= area[1] - ScreenUtils.getStatusBarHeight(getContext());
                        playbackView.setAreaHighlighted(1, overCloseArea);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (playbackView != null) {
                        playbackView.onDragFinished();
                    }
                    if (overCloseArea) {
                        // Dropped on the close area: the web player service stops, and its
                        // controller removes this window.
                        getContext().stopService(new Intent(getContext(), PlayerCommandService.class));
                    } else {
                        // Only a drop outside the close area is kept as the position for the next
                        // shrink.
                        lastPosition.set(params.x, params.y);
                    }
                } else if (windowCallback != null) {
                    windowCallback.expand();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag hides the close area, but it neither closes the player nor
                // saves the position.
                if (dragging && playbackView != null) {
                    playbackView.onDragFinished();
                }
                dragging = false;
                return true;
            default:
                // Every event is taken, so the whole gesture stays with this layout.
                return true;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back shrinks an expanded window, or goes back in the page while the page can.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && expanded) {
            // Both the down and up of Back are consumed, but only the up acts, so each press
            // counts once.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (customView != null) {
                    chromeClient.onHideCustomView();
                } else if (webView.canGoBack()) {
                    webView.goBack();
                } else if (windowCallback != null) {
                    windowCallback.shrink();
                }
            }
            return true;
        }
        // When shrunk, Back goes on to the rest of the window.
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (playbackView != null) {
            playbackView.onPlaybackStopped();
        }
        // The page and its sound end with the window.
        webView.stopLoading();
        // A destroyed WebView cannot be used again, so this layout serves one attachment only.
        webView.destroy();
    }
}
