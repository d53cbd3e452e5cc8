package unnamed;

import android.text.TextUtils;
import android.view.View;

/**
 * Tells which views take part in skinning: those whose layout or code tagged them under the skin
 * tag id with a "skin:" value (see SkinManager).
 */
public final class SkinUtils {

    private SkinUtils() {
    }

    /**
     * True when the view carries a "skin:" tag under tagId and a skin package is given.
     */
    public static boolean isSkinTarget(View view, int tagId, String pkg) {
        // An empty package means there is no skin to apply, so no view is a target.
        if (view == null || TextUtils.isEmpty(pkg)) {
            return false;
        }
        // A tag of another type, or a string without the prefix, is not a target.
        Object tag = view.getTag(tagId);
        return tag instanceof String && ((String) tag).startsWith(SkinManager.TAG_PREFIX);
    }
}
