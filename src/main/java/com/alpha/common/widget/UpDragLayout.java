/*
 * Hosts a single child that the user drags upward from an edge and flings off the top, after which
 * the layout hides itself. A DragHelper receives every touch through onInterceptTouchEvent and
 * onTouchEvent. Direct capture is refused, so a drag begins only when the helper reports an edge
 * drag and the child is captured explicitly. On release the child settles either off the top or
 * back to the position recorded at the last layout, and computeScroll drives that settle frame by
 * frame. When the settle ends fully off screen, the child is moved back and the layout goes GONE.
 * Showing the layout again restores alpha and the shown flag.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.DragHelper;

public class UpDragLayout extends FrameLayout {
    private DragHelper dragHelper;
    private View child;
    /**
     * True once the layout has been made visible and not yet hidden by a completed fling; it is
     * set in onVisibilityChanged and cleared in computeScroll.
     */
    private boolean shown;
    /**
     * Child's left and top from the most recent onLayout; a release that does not pass the
     * threshold settles back here.
     */
    private Point restPosition = new Point();

    public UpDragLayout(Context context) {
        this(context, null);
    }

    public UpDragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UpDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper();
    }

    protected void initDragHelper() {
        dragHelper = DragHelper.create(this, 1.0F, new DragHelper.Callback() {
            @Override
            public void onViewDragStateChanged(int state) {
                super.onViewDragStateChanged(state);
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                super.onViewCaptured(capturedChild, activePointerId);
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
                // Integer division happens before the multiply, so height 1000 gives 750 and
                // height 1001 also gives 750. A child whose bottom is above that line, say 700, is
                // sent to top -height, fully off the top; a bottom of 800 returns to restPosition.
                if (releasedChild.getBottom()<getHeight()/4*3) {
                    dragHelper.settleCapturedViewAt(0,-releasedChild.getHeight());
                } else {
                    dragHelper.settleCapturedViewAt(restPosition.x, restPosition.y);
                }
                // Starts the redraw loop in which computeScroll keeps stepping the settle.
                invalidate();
                onDragReleased();
            }

            @Override
            public void onEdgeTouched(int edgeFlags, int pointerId) {
                super.onEdgeTouched(edgeFlags, pointerId);
            }

            @Override
            public boolean onEdgeLock(int edgeFlags) {
                return super.onEdgeLock(edgeFlags);
            }

            @Override
            public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                // This is the only place a capture happens, because tryCaptureView always refuses;
                // onDragPositionChanged is therefore called once per edge drag, not on each move.
                dragHelper.captureChildView(child, pointerId);
                onDragPositionChanged();
            }

            @Override
            public int getOrderedChildIndex(int index) {
                return super.getOrderedChildIndex(index);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return super.getViewHorizontalDragRange(child);
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return super.getViewVerticalDragRange(child);
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return super.clampViewPositionHorizontal(child, left, dx);
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                Log.d("DragView", "clampViewPositionVertical: top"+top);
                // The vertical position is passed through unbounded, so the child can be dragged
                // past both the top and the bottom.
                return top;
            }

            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return false;
            }
        });
        // Thresholds scale with screen density: at density 2.0 the edge is 200 px, the minimum
        // velocity 800 px/s and the maximum 1600 px/s.
        float density = getResources().getDisplayMetrics().density;
        float minVel = 400 * density;
        dragHelper.setEdgeSize((int) (100 * density));
        dragHelper.setMinVelocity(minVel);
        dragHelper.setMaxVelocity(minVel * 2);
        dragHelper.setEdgeTrackingEnabled(8);
    }

    protected void markHidden() {
        shown = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture arriving here even when no child handled
        // the down event.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Requires exactly one child after inflation; zero or several throw. For a layout that is
        // never inflated, child stays null.
        if (getChildCount() != 1) {
            throw new RuntimeException("Can only add a child View !");
        }
        child = getChildAt(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Read after super.onLayout has placed the child, so it is the laid-out position rather
        // than a dragged offset.
        restPosition.x=child.getLeft();
        restPosition.y=child.getTop();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While the helper is still settling, keep invalidating so this runs again on the next
        // frame; the final position is checked only after settling stops.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        } else if(child.getLeft()==0 && child.getTop()==-child.getHeight()){
            // Dragged fully off the top: reset the child and hide the layout
            setAlpha(0);
            // Moving the child down by its own height undoes the fling offset, so the child is
            // back in place the next time the layout is shown.
            child.offsetTopAndBottom(child.getHeight());
            markHidden();
            setVisibility(View.GONE);
            shown=false;
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This also fires when an ancestor's visibility changes; any change to VISIBLE undoes the
        // alpha 0 set when the layout was hidden.
        if(visibility==VISIBLE){
            setAlpha(1);
            shown=true;
        }
    }

    protected int getDragViewTop() {
        return child == null ? 0 : child.getTop();
    }

    protected boolean isPastThreshold() {
        // Uses the same rule as the release check, so subclasses can tell during a drag which way
        // a release would settle; returns false when there is no child.
        return child != null && child.getBottom()<getHeight()/4*3;
    }

    public boolean isDragVisible() {
        // Both the flag and the actual view visibility must agree.
        return shown && getVisibility() == View.VISIBLE;
    }

    protected void onDragReleased() {
    }

    protected void onDragPositionChanged() {
    }
}
