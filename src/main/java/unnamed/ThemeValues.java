package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;

/**
 * The toolbar's skin values (text color, icon tint, back icon), read by name from a skin (see
 * SkinResources). Values the skin lacks come back unset, so the caller keeps its own look.
 */
public final class ThemeValues {

    private ThemeValues() {
    }

    public static ColorValue getColorValue(Resources resources, String name, String pkg) {
        ColorStateList colors = SkinResources.findColorStateList(resources, name, pkg);
        // Only the list's default color is kept, so state colors such as pressed or disabled are
        // dropped.
        return colors == null ? ColorValue.UNSET : new ColorValue(colors.getDefaultColor());
    }

    public static TintValue getTintValue(Resources resources, String name, String pkg) {
        // Unlike getColorValue, this keeps the whole state list so the tint can follow view
        // states.
        return new TintValue(SkinResources.findColorStateList(resources, name, pkg));
    }

    public static IconValue getIconValue(Resources resources, String name, String pkg) {
        return new IconValue(SkinResources.findDrawable(resources, name, pkg));
    }
}
