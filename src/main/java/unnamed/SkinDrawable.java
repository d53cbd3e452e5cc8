package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A drawable from SkinResolver; absent when the skin has none.
 */
public final class SkinDrawable {
    private final Drawable drawable;

    SkinDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public boolean isPresent() {
        return drawable != null;
    }

    /**
     * This is null exactly when isPresent is false, so check isPresent first.
     */
    public Drawable getDrawable() {
        return drawable;
    }
}
