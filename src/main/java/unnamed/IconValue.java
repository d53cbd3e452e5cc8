package unnamed;

import android.graphics.drawable.Drawable;

/**
 * An icon from ThemeValues; unset when the skin has none.
 */
public final class IconValue {
    private final Drawable icon;

    /**
     * A null icon is allowed and makes isSet false; check isSet before getIcon.
     */
    IconValue(Drawable icon) {
        this.icon = icon;
    }

    public boolean isSet() {
        return icon != null;
    }

    public Drawable getIcon() {
        return icon;
    }
}
