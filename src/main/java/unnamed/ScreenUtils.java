package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen and status bar sizes in pixels.
 */
public class ScreenUtils {

    /**
     * Height of the system status bar, or 0 when the platform does not define one.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimen, which gives the 0 below.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Height of the default display, without the system decorations.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * True from KitKat on, where windows can be laid out under a translucent status bar.
     */
    public static boolean isTranslucentStatusBar(Context context) {
        // Only the API level is checked. The context is not used, and the window's own flags are
        // not looked at.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
