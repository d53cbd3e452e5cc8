package unnamed;

import android.content.res.ColorStateList;

/**
 * A color of the current skin from SkinManager.getThemeResources(): available when the skin
 * defines the name, disabled when it defines it as @null.
 */
public final class ThemeColor {
    private final boolean available;
    private final ColorStateList colors;

    ThemeColor(boolean available, ColorStateList colors) {
        this.available = available;
        this.colors = colors;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isDisabled() {
        // A name the skin lacks is neither available nor disabled; a name defined as @null is
        // available with null colors, so it counts as disabled.
        return available && colors == null;
    }

    public ColorStateList getColorStateList() {
        return colors;
    }
}
