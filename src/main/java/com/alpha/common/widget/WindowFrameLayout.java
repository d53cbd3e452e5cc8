/*
 * Reports each of its own layout changes to an optional WindowProvider. The layout listens to
 * itself from construction, forwards every callback while a provider is set, and stops listening
 * when detached from the window.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.WindowProvider;

public class WindowFrameLayout extends FrameLayout implements View.OnLayoutChangeListener {

    private WindowProvider windowProvider;

    public void setWindowProvider(WindowProvider windowProvider) {
        this.windowProvider = windowProvider;
    }

    private void registerLayoutListener() {
        addOnLayoutChangeListener(this);
    }

    public WindowFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerLayoutListener();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Layout changes that arrive before a provider is set, or after it is set to null, are
        // dropped.
        if (windowProvider != null) {
            windowProvider.onWindowLayoutChanged(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The listener is added only in the constructor, so once it is removed here this class
        // does not add it back.
        removeOnLayoutChangeListener(this);
    }
}
