/*
 * Image button that can tint the images it shows with a color state list. When coloring is on,
 * setImageResource loads the drawable itself, wraps it through DrawableCompat and applies the
 * stored tint list. setColoring stores both the flag and the tint and retints the current drawable
 * at once, while setEnableColoring only changes the flag and so affects later setImageResource
 * calls only.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

public class ColoringImageButton extends AppCompatImageButton {
    private boolean coloringEnabled;
    private ColorStateList tintList;

    public ColoringImageButton(Context context) {
        super(context);
    }

    public ColoringImageButton(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public ColoringImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override public void setImageResource(int resId) {
        try {
            // A resource id of -1 and disabled coloring both take the plain, untinted path.
            if (!coloringEnabled || resId == -1) {
                super.setImageResource(resId);
            } else {
                // mutate() gives this button its own drawable state, so the tint does not spread
                // to other users of the same cached resource.
                Drawable drawable = DrawableCompat.wrap(getResources().getDrawable(resId).mutate());
                if (tintList != null) {
                    DrawableCompat.setTintList(drawable, tintList);
                }
                setImageDrawable(drawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
            super.setImageResource(resId);
        }
    }

    public void setColoringResource(boolean enable, @ColorRes int rsrc) {
        setColoring(enable, getResources().getColorStateList(rsrc));
    }

    public void setEnableColoring(boolean enable) {
        this.coloringEnabled = enable;
    }

    public void setColoring(boolean enable, ColorStateList tint) {
        this.coloringEnabled = enable;
        this.tintList = tint;
        if (enable && tint != null) {
            // The current drawable is retinted in place, so a drawable must already be set before
            // coloring is enabled here.
            Drawable drawable = DrawableCompat.wrap(getDrawable().mutate());
            DrawableCompat.setTintList(drawable, tint);
            setImageDrawable(drawable);
        }
    }
}
