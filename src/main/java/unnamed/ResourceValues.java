/*
 * Turns a skin resource name into the result object for one kind of attribute. When SkinResources
 * finds nothing, it falls back to that result type's EMPTY constant, so callers need no null
 * checks. The one exception is the color state result, which is passed on exactly as SkinResources
 * returns it.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * The values ViewAttribute applies, each read by name from a skin (see SkinResources).
 */
public final class ResourceValues {

    private ResourceValues() {
    }

    public static DrawableResult getDrawableResult(Resources resources, String name, String pkg) {
        Drawable drawable = SkinResources.findDrawable(resources, name, pkg);
        return drawable == null ? DrawableResult.EMPTY : new DrawableResult(drawable, SkinResources.isOneShot());
    }

    public static ColorStateResult getColorStateResult(Resources resources, String name, String pkg) {
        return SkinResources.getColorStateList(resources, name, pkg);
    }

    public static ColorResult getColorResult(Resources resources, String name, String pkg) {
        ColorStateList colors = SkinResources.findColorStateList(resources, name, pkg);
        // Only the state list's default color is kept, so colors for other states are dropped; use
        // getColorStateResult when they matter.
        return colors == null ? ColorResult.EMPTY : new ColorResult(colors.getDefaultColor(), SkinResources.isOneShot());
    }

    /**
     * A dimension in pixels.
     */
    public static SizeResult getSizeResult(Resources resources, String name, String pkg) {
        int id = SkinResources.getIdentifier(resources, name, "dimen", pkg);
        // Identifier 0 means the name was not found in that package. getDimension returns the
        // value already scaled to pixels, as an unrounded float.
        return id == 0 ? SizeResult.EMPTY : new SizeResult(resources.getDimension(id));
    }
}
