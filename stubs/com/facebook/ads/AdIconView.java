// Stand-in for Facebook Audience Network's AdIconView: the view a native ad's icon is shown in. It
// is an empty FrameLayout (it can be inflated from a layout).
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdIconView extends FrameLayout {

    public AdIconView(Context context) {
        super(context);
    }

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
