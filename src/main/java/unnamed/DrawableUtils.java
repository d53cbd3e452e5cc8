package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;

/**
 * Reads colors and drawables from resources without a theme, on every API level.
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    /**
     * The theme is null, so values that depend on theme attributes are not resolved against any
     * theme.
     */
    public static int getColor(Resources resources, int colorRes) {
        return ResourcesCompat.getColor(resources, colorRes, null);
    }

    public static Drawable getDrawable(Resources resources, int drawableRes) {
        return ResourcesCompat.getDrawable(resources, drawableRes, null);
    }
}
