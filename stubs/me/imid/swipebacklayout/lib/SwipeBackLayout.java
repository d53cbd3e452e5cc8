// Stand-in for SwipeBackLayout's SwipeBackLayout: wraps an activity's window content so that a drag
// starting at one of the tracked screen edges slides the content away; let go far or fast enough
// and the activity finishes, otherwise the content slides back. A drag from the left or right edge
// moves it sideways, one from the bottom edge moves it up (top-edge drags are ignored).
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Unlike the library's layout, this one draws no scrim over the activity below and no shadow along
 * the dragged edge while the content moves.
 */
public class SwipeBackLayout extends FrameLayout {

    /** How far (as a share of the width or height) the content must be dragged to finish. */
    private static final float FINISH_FRACTION = 0.3f;

    private final ViewDragHelper dragHelper;
    private int trackedEdges = ViewDragHelper.EDGE_LEFT;
    private int dragEdge;
    private Activity activity;
    private View content;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(trackedEdges);
    }

    /** Sets the edges a swipe may start from, as ViewDragHelper.EDGE_* flags (9 = left and bottom). */
    public void setEdgeTrackingEnabled(int edges) {
        trackedEdges = edges;
        dragHelper.setEdgeTrackingEnabled(edges);
    }

    /** Moves the activity's window content into this layout (SwipeBackActivity does it). */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        // The library first gives the moved view the theme's window background; this stub moves it
        // as it is.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return content != null && dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (content == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only a drag that starts at a tracked edge moves the content (onEdgeDragStarted).
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            int edges = edgeFlags & trackedEdges
                    & (ViewDragHelper.EDGE_LEFT | ViewDragHelper.EDGE_RIGHT | ViewDragHelper.EDGE_BOTTOM);
            if (edges == 0 || content == null) {
                return;
            }
            dragEdge = Integer.lowestOneBit(edges);
            dragHelper.captureChildView(content, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return (trackedEdges & (ViewDragHelper.EDGE_LEFT | ViewDragHelper.EDGE_RIGHT)) != 0 ? getWidth() : 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return (trackedEdges & ViewDragHelper.EDGE_BOTTOM) != 0 ? getHeight() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (dragEdge == ViewDragHelper.EDGE_LEFT) {
                return Math.max(0, Math.min(left, getWidth()));
            }
            if (dragEdge == ViewDragHelper.EDGE_RIGHT) {
                return Math.max(-getWidth(), Math.min(left, 0));
            }
            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (dragEdge == ViewDragHelper.EDGE_BOTTOM) {
                return Math.max(-getHeight(), Math.min(top, 0));
            }
            return 0;
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            float minVelocity = dragHelper.getMinVelocity();
            int left = 0;
            int top = 0;
            if (dragEdge == ViewDragHelper.EDGE_LEFT
                    && (child.getLeft() > getWidth() * FINISH_FRACTION || xvel > minVelocity)) {
                left = getWidth();
            } else if (dragEdge == ViewDragHelper.EDGE_RIGHT
                    && (-child.getLeft() > getWidth() * FINISH_FRACTION || xvel < -minVelocity)) {
                left = -getWidth();
            } else if (dragEdge == ViewDragHelper.EDGE_BOTTOM
                    && (-child.getTop() > getHeight() * FINISH_FRACTION || yvel < -minVelocity)) {
                top = -getHeight();
            }
            dragHelper.settleCapturedViewAt(left, top);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state != ViewDragHelper.STATE_IDLE || content == null || activity == null) {
                return;
            }
            boolean slidOut = Math.abs(content.getLeft()) >= getWidth() || Math.abs(content.getTop()) >= getHeight();
            if (slidOut && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }
    }
}
