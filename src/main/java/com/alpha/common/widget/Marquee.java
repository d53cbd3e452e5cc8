/*
 * Text view that always reports itself as focused, so marquee scrolling, which runs only for a
 * focused view, keeps going without the user ever focusing it.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class Marquee extends AppCompatTextView {

    public Marquee(Context context) {
        super(context);
    }

    public Marquee(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Marquee(Context context, AttributeSet attrs,
                     int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
        return true;// 始终处于聚焦状态，跑马灯才能一直滚动
    }
}
