// Stand-in for u2020's BetterViewAnimator: a ViewAnimator that shows a child picked by its view id.
// An id that no child has leaves the shown child as it is.
package com.jakewharton.u2020.ui.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewAnimator;

public class BetterViewAnimator extends ViewAnimator {

    public BetterViewAnimator(Context context) {
        super(context);
    }

    public BetterViewAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An unknown id does nothing here; u2020's version throws IllegalArgumentException.
     */
    public void setDisplayedChildId(int id) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) {
                // Showing the child already shown would replay the animations.
                if (getDisplayedChild() != i) {
                    setDisplayedChild(i);
                }
                return;
            }
        }
    }

    public int getDisplayedChildId() {
        View shown = getCurrentView();
        return shown == null ? View.NO_ID : shown.getId();
    }
}
