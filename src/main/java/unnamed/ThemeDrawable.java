package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A drawable of the current skin from SkinManager.getThemeResources(): available when the skin
 * defines the name, disabled when it defines it as @null.
 */
public final class ThemeDrawable {
    private final boolean available;
    private final Drawable drawable;

    ThemeDrawable(boolean available, Drawable drawable) {
        this.available = available;
        this.drawable = drawable;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isDisabled() {
        // A name the skin lacks is neither available nor disabled; a name defined as @null is
        // available with a null drawable, so it counts as disabled.
        return available && drawable == null;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
