/*
 * Puts a view built by a subclass into the WindowManager as an overlay and takes it out again,
 * tracking visibility so that show and hide must alternate. show builds the layout params and the
 * view, then links the view, cast to FloatView, to the window manager and a new FloatPlaybackView.
 * It adds the view only when overlay permission is granted, and records analytics and the app
 * state either way. hide removes and drops the view, so the next show creates a fresh one. dismiss
 * hides if needed, clears the window manager and notifies the dismiss listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.alpha.stream.ui.float_playback.FloatView;

import java.util.Map;

/**
 * A Window on top of all other windows
 */
public abstract class FloatWindow implements FloatWindowCallback {
    private final Context context;
    private boolean visible = false;
    private WindowManager windowManager;
    private View view;
    private OnDismissListener listener;

    public FloatWindow(Context context) {
        this.context = context;
        initWindowManager();
    }

    /**
     * Release resources held by this instance
     */
    public final void dismiss() {
        if (visible) {
            hide();
        }

        // After this the windowManager field is null, so a later show on this instance needs
        // initWindowManager to be called again first.
        releaseWindowManager();

        if (listener != null) {
            listener.onDismiss(this);
        }
    }

    /**
     * show the window
     */
    public final void show() {
        // A second show without a hide in between would add the same view twice, so it throws
        // instead.
        if (visible) {
            throw new RuntimeException("The Window is visible already");
        }

        onBeforeShow();
        final WindowManager.LayoutParams layoutParams = createLayoutParams();
        final View view = getOrCreateView();

        FloatPlaybackView playbackView = new FloatPlaybackView(getContext(), windowManager);
        if (view != null) {
            ((FloatView) view).setWindowManager(windowManager);
            ((FloatView) view).setPlaybackCallback(playbackView);
        }

        EventTracker eventTracker = AnalyticsManager.getInstance();
        // Without overlay permission the view is not added and visible stays false, yet the
        // open-view event and the float-window app state below are still recorded.
        if (OverlayPermission.canDrawOverlays()) {
            windowManager.addView(view, layoutParams);
            visible = true;
            Map<String, String> params = new EventParams("Permissions");
            params.put("checkResult", "success");
            eventTracker.track(params);
        } else {
            Map<String, String> params = new EventParams("Permissions");
            params.put("checkResult", "fail");
            eventTracker.track(params);
        }

        Map<String, String> params = new EventParams("OpenView_v2");
        params.put("viewName", "FloatWindow");
        eventTracker.track(params);
        if (AppUtils.isCheckDue(getContext().getApplicationContext())) {
            NewUserOpenViewLogger.logOpenView("FloatWindow");
        }

        AppState.setState(AppState.STATE_FLOAT_WINDOW);
    }

    /**
     * hide the window
     */
    public final void hide() {
        // hide needs an earlier show that added the view; dismiss checks visible first, so it
        // never reaches this throw.
        if (!visible) {
            throw new RuntimeException("The Window is not visible already");
        }
        onBeforeHide();
        final WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) view.getLayoutParams();
        ((FloatView) view).setAttachedToWindow(false);
        windowManager.removeView(view);
        // Clearing the reference makes getOrCreateView call createView again on the next show.
        view = null;
        visible = false;
    }

    public void setListener(OnDismissListener listener) {
        this.listener = listener;
    }

    protected final Context getContext() {
        return context;
    }

    protected void initWindowManager() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    protected void releaseWindowManager() {
        windowManager = null;
    }

    protected final View getOrCreateView() {
        if (view == null) {
            view = createView();
        }
        return view;
    }

    /**
     * Tells whether the window is visible
     *
     * @return true if the view is visible
     */
    public boolean isVisible() {
        return visible;
    }

    public void onBeforeShow() {

    }

    public void onBeforeHide() {

    }

    @Override
    public void onStateChanged() {

    }

    protected abstract View createView();

    protected abstract WindowManager.LayoutParams createLayoutParams();

    public interface OnDismissListener {
        void onDismiss(FloatWindow window);
    }
}
