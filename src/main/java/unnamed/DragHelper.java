package unnamed;

import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * UpDragLayout's drag helper: the support library's ViewDragHelper, with an edge zone of a size the
 * caller sets and a cap on the release velocity, which ViewDragHelper does not offer. The edges are
 * tracked here for the first pointer of a gesture; ViewDragHelper's own 20 dp edges stay off.
 */
public class DragHelper {
    private final ViewDragHelper helper;
    private final ViewGroup parent;
    private final Callback callback;
    private int edgeSize;
    /**
     * No cap until setMaxVelocity is called.
     */
    private float maxVelocity = Float.MAX_VALUE;
    /**
     * Zero until setEdgeTrackingEnabled is called, so no edge is reported before then.
     */
    private int trackingEdges;
    // The gesture's first pointer, where it went down, and the edges it touched that have neither
    // started a drag nor been locked yet.
    private int pointerId;
    private float downX;
    private float downY;
    private int edgesLeft;

    /** ViewDragHelper's callback; the edge calls come from DragHelper, with its edge size. */
    public abstract static class Callback extends ViewDragHelper.Callback {
    }

    public static DragHelper create(ViewGroup forParent, float sensitivity, Callback cb) {
        return new DragHelper(forParent, sensitivity, cb);
    }

    private DragHelper(ViewGroup forParent, float sensitivity, final Callback cb) {
        parent = forParent;
        callback = cb;
        // Every call except the edge ones is forwarded. ViewDragHelper never makes the edge calls
        // because its own edge tracking is never turned on, so trackEdges makes them using this
        // class's edge size.
        helper = ViewDragHelper.create(forParent, sensitivity, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return cb.tryCaptureView(child, pointerId);
            }

            @Override
            public void onViewDragStateChanged(int state) {
                cb.onViewDragStateChanged(state);
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                cb.onViewPositionChanged(changedView, left, top, dx, dy);
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                cb.onViewCaptured(capturedChild, activePointerId);
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Capped before the callback sees them. For example, a cap of 3000 turns a 5000
                // px/s fling into 3000 and -5000 into -3000.
                cb.onViewReleased(releasedChild, clamp(xvel), clamp(yvel));
            }

            @Override
            public int getOrderedChildIndex(int index) {
                return cb.getOrderedChildIndex(index);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return cb.getViewHorizontalDragRange(child);
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return cb.getViewVerticalDragRange(child);
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return cb.clampViewPositionHorizontal(child, left, dx);
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return cb.clampViewPositionVertical(child, top, dy);
            }
        });
        // Starts at ViewDragHelper's edge size; setEdgeSize replaces it.
        edgeSize = helper.getEdgeSize();
    }

    private float clamp(float velocity) {
        // Only a positive cap behaves as a cap: with a negative one, every result equals
        // -maxVelocity.
        return Math.max(-maxVelocity, Math.min(maxVelocity, velocity));
    }

    public void setEdgeSize(int size) {
        edgeSize = size;
    }

    public void setMinVelocity(float minVel) {
        // Goes straight to ViewDragHelper; only the maximum is handled here.
        helper.setMinVelocity(minVel);
    }

    /**
     * Caps the velocities handed to Callback.onViewReleased. The duration of settleCapturedViewAt
     * still comes from ViewDragHelper's own velocity, capped at the system's maximum fling velocity.
     */
    public void setMaxVelocity(float maxVel) {
        maxVelocity = maxVel;
    }

    /** ViewDragHelper.EDGE_* flags of the edges a drag may start from. */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        trackingEdges = edgeFlags;
    }

    public void captureChildView(View childView, int activePointerId) {
        helper.captureChildView(childView, activePointerId);
    }

    /** Only valid from Callback.onViewReleased. */
    public boolean settleCapturedViewAt(int finalLeft, int finalTop) {
        return helper.settleCapturedViewAt(finalLeft, finalTop);
    }

    public boolean continueSettling(boolean deferCallbacks) {
        return helper.continueSettling(deferCallbacks);
    }

    public boolean shouldInterceptTouchEvent(MotionEvent ev) {
        // ViewDragHelper sees the event first, so the drag-state checks here and in trackEdges
        // reflect this event. Its own return value is ignored.
        helper.shouldInterceptTouchEvent(ev);
        trackEdges(ev);
        // Intercepts only while dragging; a settling view does not take the gesture.
        return helper.getViewDragState() == ViewDragHelper.STATE_DRAGGING;
    }

    public void processTouchEvent(MotionEvent ev) {
        helper.processTouchEvent(ev);
        trackEdges(ev);
    }

    /**
     * Reports edges touched on the down, then, once the pointer has moved past the touch slop,
     * locks an edge the callback locks for a move mostly across it or starts the edge drag.
     */
    private void trackEdges(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the first pointer is tracked; pointers that go down later never start edge
                // tracking.
                pointerId = ev.getPointerId(0);
                downX = ev.getX();
                downY = ev.getY();
                // Already limited to the tracked edges, so zero means there is nothing to follow.
                edgesLeft = edgesAt(downX, downY);
                if (edgesLeft != 0) {
                    callback.onEdgeTouched(edgesLeft, pointerId);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int index = ev.findPointerIndex(pointerId);
                // Stops when no edge is pending, the first pointer is gone, or a drag is already
                // running.
                if (edgesLeft == 0 || index < 0 || helper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
                    break;
                }
                float dx = Math.abs(ev.getX(index) - downX);
                float dy = Math.abs(ev.getY(index) - downY);
                int slop = helper.getTouchSlop();
                int started = 0;
                // Steps through EDGE_LEFT, EDGE_TOP, EDGE_RIGHT and EDGE_BOTTOM, flags 1, 2, 4 and
                // 8.
                for (int edge = ViewDragHelper.EDGE_LEFT; edge <= ViewDragHelper.EDGE_BOTTOM; edge <<= 1) {
                    boolean horizontal = edge == ViewDragHelper.EDGE_LEFT || edge == ViewDragHelper.EDGE_RIGHT;
                    float along = horizontal ? dx : dy;
                    float across = horizontal ? dy : dx;
                    // Waits until the pointer has moved past the slop in either direction.
                    if ((edgesLeft & edge) == 0 || (along <= slop && across <= slop)) {
                        continue;
                    }
                    // A move mostly across the edge offers a lock. With slop 8 on the left edge,
                    // dx 12 and dy 30 give 12 < 15, so onEdgeLock is asked; if it refuses, 12 > 8
                    // starts the drag instead.
                    if (along < across * 0.5f && callback.onEdgeLock(edge)) {
                        edgesLeft &= ~edge;
                    } else if (along > slop) {
                        edgesLeft &= ~edge;
                        started |= edge;
                    }
                }
                if (started != 0) {
                    // Every edge started by this move is reported in one call, with the flags
                    // OR-ed together.
                    callback.onEdgeDragStarted(started, pointerId);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting a second pointer keeps the edges pending; once the first pointer is
                // gone, the index check above stops the tracking.
                edgesLeft = 0;
                break;
        }
    }

    private int edgesAt(float x, float y) {
        int edges = 0;
        // Strict bounds: with edgeSize 40, x = 40 is outside the zone. On a 1080 px wide parent
        // the right zone is x > 1040.
        if (x < edgeSize) edges |= ViewDragHelper.EDGE_LEFT;
        if (y < edgeSize) edges |= ViewDragHelper.EDGE_TOP;
        // Uses the parent's current size. Before layout it is 0, so every touch counts for both
        // the right and the bottom edge.
        if (x > parent.getWidth() - edgeSize) edges |= ViewDragHelper.EDGE_RIGHT;
        if (y > parent.getHeight() - edgeSize) edges |= ViewDragHelper.EDGE_BOTTOM;
        return edges & trackingEdges;
    }
}
