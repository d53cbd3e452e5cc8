package unnamed;

import android.content.res.ColorStateList;

/**
 * A tint from ThemeValues; unset when the skin has none.
 */
public final class TintValue {
    private final ColorStateList tint;

    /**
     * tint may be null; isSet tells callers whether the skin supplied one.
     */
    TintValue(ColorStateList tint) {
        this.tint = tint;
    }

    public boolean isSet() {
        return tint != null;
    }

    public ColorStateList getTint() {
        return tint;
    }
}
