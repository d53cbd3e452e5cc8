/*
 * A FrameLayout that tells an optional listener when the back key is released. Every key event
 * still goes through normal dispatch, so children and the host see the key as usual.
 */
package com.alpha.stream.ui.float_playback.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

public class DialogDecorView extends FrameLayout {

    private BackKeyListener backKeyListener;

    public DialogDecorView(Context context) {
        this(context, null);
    }

    public DialogDecorView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DialogDecorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the ACTION_UP of KEYCODE_BACK calls the listener, so one press notifies it once
        // rather than on both down and up. The listener has no say in the return value; super
        // decides it.
        if (backKeyListener != null && event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backKeyListener.onBackKey(event);
        }
        return super.dispatchKeyEvent(event);
    }

    public void setBackKeyEventListener(BackKeyListener backKeyListener) {
        this.backKeyListener = backKeyListener;
    }

    public interface BackKeyListener {
        void onBackKey(KeyEvent event);
    }
}
