/*
 * Coordinator behavior that slides a floating action button down out of its parent when a nested
 * scroll consumes more than 30 pixels downward, and slides it back when a scroll consumes more
 * than 30 upward. Start requests go through acceptNestedScroll and scroll events go through
 * handleNestedScroll. Both are public so that a subclass can override either the decision or the
 * reaction. Each qualifying scroll event builds and starts a fresh animator from the button's
 * current translation.
 */
package com.alpha.common.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;

public class FabListBehavior extends FloatingActionButton.Behavior {
    public FabListBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton view, View target, int dxConsumed,
            int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        handleNestedScroll(coordinatorLayout, view, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        return acceptNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    /**
     * Returning true for every axis makes the behavior receive every nested scroll the coordinator
     * dispatches.
     */
    public boolean acceptNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
            View directTargetChild, View target, int nestedScrollAxes) {
        return true;
    }

    public void handleNestedScroll(CoordinatorLayout coordinatorLayout, final FloatingActionButton fab, View target, int dxConsumed,
            int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // The superclass runs first, so its own scroll handling still applies before the slide
        // animations.
        super.onNestedScroll(coordinatorLayout, fab, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        // Positive dyConsumed means the content moved toward later items, so the button hides. The
        // 30 px threshold ignores small scroll steps.
        if (dyConsumed > 30) {
            createTranslationAnimator(coordinatorLayout, fab, false).start();
        } else if (dyConsumed < -30) {
            createTranslationAnimator(coordinatorLayout, fab, true).start();
        }
    }

    private Animator createTranslationAnimator(CoordinatorLayout parent, final View fab, boolean toDown) {
        // This is the gap below the button plus its height, which moves its top onto the parent's
        // bottom edge. For example, parent bottom 1920, button bottom 1880 and height 150 give 40
        // + 150 = 190 px.
        int distance = parent.getBottom() - fab.getBottom() + fab.getHeight();
        int to = toDown ? 0 : distance;
        // Starting from the current translation lets an interrupted slide continue without
        // jumping.
        ValueAnimator translationAnimator = ValueAnimator.ofFloat(fab.getTranslationY(), to);
        translationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fab.setTranslationY((float) animation.getAnimatedValue());
            }
        });
        return translationAnimator;
    }
}
