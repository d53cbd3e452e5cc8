package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;

/**
 * Reads a skin's values by resource name. A skin is a package (this app's own, or an installed
 * skin pack) and the Resources of that package; a value is found with getIdentifier(name, type,
 * package), so a skin pack names its values like the app does. Absent names give 0 or null here
 * and EMPTY results to the callers.
 */
public final class SkinResources {

    private SkinResources() {
    }

    /**
     * The color state list (or plain color) named so in the skin.
     */
    public static ColorStateResult getColorStateList(Resources resources, String name, String pkg) {
        ColorStateList colors = findColorStateList(resources, name, pkg);
        // isOneShot is read when the value is fetched, so it reflects whether a skin pack is
        // active at that moment.
        return colors == null ? ColorStateResult.EMPTY : new ColorStateResult(colors, isOneShot());
    }

    /**
     * The resource id of name as type in pkg, or 0 when the skin has none.
     */
    static int getIdentifier(Resources resources, String name, String type, String pkg) {
        // Null Resources or an empty name or package give 0, the same id getIdentifier returns for
        // a name it cannot find, so callers need only one check.
        if (resources == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(pkg)) {
            return 0;
        }
        return resources.getIdentifier(name, type, pkg);
    }

    /**
     * The id of a drawable, looked up as a drawable, then a mipmap, then a color (which draws as
     * a ColorDrawable).
     */
    static int getDrawableIdentifier(Resources resources, String name, String pkg) {
        // The order decides ties: a name defined both as a drawable and as a color resolves to the
        // drawable.
        int id = getIdentifier(resources, name, "drawable", pkg);
        if (id == 0) {
            id = getIdentifier(resources, name, "mipmap", pkg);
        }
        if (id == 0) {
            id = getIdentifier(resources, name, "color", pkg);
        }
        return id;
    }

    static ColorStateList findColorStateList(Resources resources, String name, String pkg) {
        int id = getIdentifier(resources, name, "color", pkg);
        // A value defined as @null counts as absent, so the caller gets null, not a list.
        if (id == 0 || isNull(resources, id)) {
            return null;
        }
        // No theme is passed, so theme attributes inside the list are not resolved against any
        // theme.
        return resources.getColorStateList(id, null);
    }

    static Drawable findDrawable(Resources resources, String name, String pkg) {
        int id = getDrawableIdentifier(resources, name, pkg);
        if (id == 0 || isNull(resources, id)) {
            return null;
        }
        return resources.getDrawable(id, null);
    }

    /**
     * True when the skin defines the resource as @null, its way to switch a value off.
     */
    static boolean isNull(Resources resources, int id) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, references are followed, so an alias that points at @null is also
        // seen as null.
        resources.getValue(id, value, true);
        return value.type == TypedValue.TYPE_NULL;
    }

    /**
     * Values of the app's own default skin are not remembered on the views they were applied to
     * (see ViewAttribute), so a skin pack applied later, or a view rebound by an adapter, gets
     * them again.
     */
    static boolean isOneShot() {
        return !SkinManager.getInstance().isSkinActive();
    }
}
