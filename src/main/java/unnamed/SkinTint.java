package unnamed;

import android.content.res.ColorStateList;

/**
 * A tint from SkinResolver; absent when the skin has none.
 */
public final class SkinTint {
    private final ColorStateList colors;

    /**
     * colors may be null; check isPresent before using getColors.
     */
    SkinTint(ColorStateList colors) {
        this.colors = colors;
    }

    public boolean isPresent() {
        return colors != null;
    }

    public ColorStateList getColors() {
        return colors;
    }
}
