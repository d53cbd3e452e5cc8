package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A drawable read from a skin by ResourceValues; EMPTY when the skin has none.
 */
public final class DrawableResult {
    /**
     * EMPTY holds a null drawable, so isValid is false and getDrawable returns null; check isValid
     * before drawing.
     */
    public static final DrawableResult EMPTY = new DrawableResult(null, false);

    private final Drawable drawable;
    private final boolean oneShot;

    DrawableResult(Drawable drawable, boolean oneShot) {
        this.drawable = drawable;
        this.oneShot = oneShot;
    }

    public boolean isValid() {
        return drawable != null;
    }

    /**
     * True when the value must not be remembered as applied (see SkinResources.isOneShot).
     */
    public boolean isOneShot() {
        return oneShot;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
