/*
 * A float-window view that reacts to playback controller callbacks: a drag start shows the window,
 * a drag end hides it and a stopped playback closes it. The root is a FrameLayout holding one
 * inflated content view anchored bottom-centre. Expanding turns the root window into a dark
 * full-screen cover with its children hidden. Collapsing restores full-parent size, hides the root
 * and shows the children again. The expand, collapse and content-change callbacks act only once
 * the window has been added.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.alpha.stream.R;
import com.alpha.stream.ui.float_playback.detail.DetailView;
import com.alpha.stream.ui.float_playback.lock_screen.LockScreenView;

public class FloatPlaybackView extends BaseFloatWindow implements FloatController.Callback {
    /**
     * Every getAreaLocation call reuses this array, so a caller that keeps a result must copy it
     * before the next call.
     */
    int[] locationOnScreen = new int[2];
    private ViewGroup contentView;
    private FrameLayout rootLayout;
    private WindowManager windowManager;

    public FloatPlaybackView(Context context, WindowManager windowManager) {
        super(context, windowManager);
        this.windowManager = windowManager;
    }

    @Override protected ViewGroup createEmptyView() {
        return null;
    }

    @Override protected ViewGroup createRootView() {
        FrameLayout rootLayout = new FrameLayout(getContext());

        // The content is square, float_initial_size on each side.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                getContext().getResources().getDimensionPixelSize(R.dimen.float_initial_size),
                getContext().getResources().getDimensionPixelSize(R.dimen.float_initial_size));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // The negative margin pushes the content below the root's bottom edge by
        // float_margin_bottom pixels, so part of it sits outside the root.
        layoutParams.bottomMargin = -getContext().getResources().getDimensionPixelSize(R.dimen.float_margin_bottom);

        contentView = (ViewGroup) View.inflate(getContext(), R.layout.float_content_view, null);
        rootLayout.addView(contentView, layoutParams);

        this.rootLayout = rootLayout;
        return rootLayout;
    }

    @Override public void onDragStarted() {
        showWindow();
    }

    @Override public void onDragFinished() {
        hideWindow();
    }

    @Override public void onPause() {

    }

    @Override public void setAreaHighlighted(int event, boolean isPlaying) {
        // Only event 1 changes the background, with isPlaying picking the blurred or plain
        // drawable; any other event leaves it as it is.
        if (event == 1) {
            if (isPlaying) {
                contentView.setBackgroundResource(R.drawable.float_playback_blur_normal);
            } else {
                contentView.setBackgroundResource(R.drawable.float_playback_normal);
            }
        }
    }

    @Override public void onPlaybackStopped() {
        closeWindow();
    }

    @Override public void onDestroy() {

    }

    @Override public void onExpanded() {
        if (windowManager == null || !isWindowAdded()) {
            return;
        }

        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) rootLayout.getLayoutParams();
        // NO_LIMITS lets the window reach past the screen. With a 1920 px screen and a 72 px
        // status bar, the height becomes 1992 and y becomes -72, so the dark cover also spans the
        // status bar.
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        rootLayout.setBackgroundResource(android.R.color.background_dark);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ScreenUtils.getScreenHeight(getContext()) + ScreenUtils.getStatusBarHeight(getContext());
        layoutParams.y = -ScreenUtils.getStatusBarHeight(getContext());
        rootLayout.setVisibility(View.VISIBLE);
        // The children are hidden, so the expanded window shows only the dark background.
        int count = rootLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            rootLayout.getChildAt(i).setVisibility(View.INVISIBLE);
        }
        windowManager.updateViewLayout(rootLayout, layoutParams);
    }

    @Override public void onCollapsed() {
        if (windowManager == null || !isWindowAdded()) {
            return;
        }

        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) rootLayout.getLayoutParams();
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.y = 0;
        rootLayout.setBackground(null);
        // The root is hidden before its layout is updated, and its children are set visible
        // afterwards so the content reappears when the root is shown again.
        rootLayout.setVisibility(View.INVISIBLE);
        windowManager.updateViewLayout(rootLayout, layoutParams);

        int count = rootLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            rootLayout.getChildAt(i).setVisibility(View.VISIBLE);
        }
    }

    @Override public void onContentViewChanged(View detailView) {
        // As in onExpanded: the root exists only once a drag has shown this window.
        if (!isWindowAdded()) {
            return;
        }
        // The lock screen gets the dark background, and views of any other type leave the
        // background unchanged.
        if (detailView instanceof LockScreenView) {
            rootLayout.setBackgroundResource(android.R.color.background_dark);
        } else if (detailView instanceof DetailView) {
            rootLayout.setBackgroundResource(R.mipmap.float_playback_background_detail);
            rootLayout.setBackground(null);
        }
    }

    /**
     * The shared array is reset to (0, 0) first, so a position from an earlier call never leaks
     * into the result for another area.
     */
    public int[] getAreaLocation(int i) {
        locationOnScreen[0] = 0;
        locationOnScreen[1] = 0;
        // Only the content view reports a real position; otherwise (0, 0)
        if (i == 1 && contentView != null) {
            contentView.getLocationOnScreen(locationOnScreen);
            return locationOnScreen;
        }
        return locationOnScreen;
    }

}
