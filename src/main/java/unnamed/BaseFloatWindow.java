package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * An overlay window that fills the screen, lets every touch through and shows a root view built
 * by the subclass. The root is added once; after that it is only shown and hidden, until
 * closeWindow removes it.
 */
public abstract class BaseFloatWindow implements FloatController {
    private final Context context;
    private final WindowManager windowManager;
    private ViewGroup rootView;
    private boolean windowAdded;

    public BaseFloatWindow(Context context, WindowManager windowManager) {
        this.context = context;
        this.windowManager = windowManager;
    }

    /**
     * A view shown in the root before anything else, or null for none.
     */
    protected abstract ViewGroup createEmptyView();

    protected abstract ViewGroup createRootView();

    public Context getContext() {
        return context;
    }

    public boolean isWindowAdded() {
        return windowAdded;
    }

    public void showWindow() {
        if (!windowAdded) {
            // The root is built once and kept after closeWindow. A later showWindow adds the same
            // root again, and no second empty view is added.
            if (rootView == null) {
                rootView = createRootView();
                ViewGroup emptyView = createEmptyView();
                if (emptyView != null) {
                    rootView.addView(emptyView);
                }
            }
            // Drawing over other apps needs the overlay permission; without it nothing is added.
            if (windowManager == null || !OverlayPermission.canDrawOverlays()) {
                // The root stays built but unattached, so the next showWindow tries to add it
                // again.
                return;
            }
            windowManager.addView(rootView, createLayoutParams());
            windowAdded = true;
        }
        // Reached only once the root is in the window; it also undoes hideWindow.
        rootView.setVisibility(View.VISIBLE);
    }

    public void hideWindow() {
        if (windowAdded) {
            // INVISIBLE keeps the window attached and the root laid out, so showing it again needs
            // no addView.
            rootView.setVisibility(View.INVISIBLE);
        }
    }

    public void closeWindow() {
        if (windowAdded) {
            // Only an added root is removed; calling this twice, or before showWindow, does
            // nothing.
            windowManager.removeView(rootView);
            windowAdded = false;
        }
    }

    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // From Android O apps may only use TYPE_APPLICATION_OVERLAY for windows over other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            lp.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
        }
        // A format with alpha, so transparent parts of the root let the apps below show through.
        lp.format = PixelFormat.RGBA_8888;
        // The window only draws; touches go to the player window and the apps below it.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        // Covers the whole screen from its top-left corner.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.x = 0;
        lp.y = 0;
        return lp;
    }
}
