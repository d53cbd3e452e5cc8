package unnamed;

import android.content.res.ColorStateList;

/**
 * A color state list read from a skin by SkinResources or ResourceValues; EMPTY when the skin has
 * none.
 */
public final class ColorStateResult {
    /**
     * Validity comes only from colors being non-null, so a null passed to the constructor also
     * reads as invalid.
     */
    public static final ColorStateResult EMPTY = new ColorStateResult(null, false);

    private final ColorStateList colors;
    private final boolean oneShot;

    /**
     * Unlike ColorResult there is no separate valid flag.
     */
    ColorStateResult(ColorStateList colors, boolean oneShot) {
        this.colors = colors;
        this.oneShot = oneShot;
    }

    public boolean isValid() {
        return colors != null;
    }

    /**
     * True when the value must not be remembered as applied (see SkinResources.isOneShot).
     */
    public boolean isOneShot() {
        return oneShot;
    }

    public ColorStateList getColorStateList() {
        return colors;
    }

    /** Same as getColorStateList. */
    public ColorStateList getValue() {
        return colors;
    }
}
