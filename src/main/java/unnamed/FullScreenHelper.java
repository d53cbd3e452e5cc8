/*
 * Switches an Activity's window between immersive full-screen mode and normal mode, hiding the
 * views given to the constructor on entry and showing them again on exit. enterFullScreen sets the
 * window full-screen flag and the decor view's system UI flags. exitFullScreen clears the
 * full-screen and no-limits window flags and resets the decor view to the layout-stable flag
 * alone. Both loop over the same views array, which may be empty.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class FullScreenHelper {
    private Activity activity;
    private View[] views;

    public FullScreenHelper(Activity activity, View... views) {
        this.activity = activity;
        this.views = views;
    }

    public void enterFullScreen() {
        View decor = activity.getWindow().getDecorView();
        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        // Sticky immersive mode lets a swipe show the bars for a moment without clearing these
        // flags, so the window stays full-screen.
        setImmersiveFlags(decor);
        for (View view : views) {
            view.setVisibility(View.GONE);
            view.invalidate();
        }
    }

    public void exitFullScreen() {
        View decor = activity.getWindow().getDecorView();
        // The attributes are read, changed and written back so that only FLAG_FULLSCREEN is
        // cleared and every other window flag keeps its value.
        final WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setAttributes(attrs);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        clearUiFlags(decor);
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
            view.invalidate();
        }
    }

    private void setImmersiveFlags(View decor) {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decor.setSystemUiVisibility(flags);
    }

    private void clearUiFlags(View decor) {
        // Setting the whole value to just the layout-stable flag drops all the hide and immersive
        // flags that setImmersiveFlags set.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
