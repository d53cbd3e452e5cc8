package unnamed;

import android.content.res.Resources;

/**
 * The playback controls' skin values (icons and tints), read by name from a skin (see
 * SkinResources).
 */
public final class SkinResolver {

    private SkinResolver() {
    }

    public static SkinDrawable resolveDrawable(Resources resources, String name, String pkg) {
        return new SkinDrawable(SkinResources.findDrawable(resources, name, pkg));
    }

    public static SkinTint resolveTint(Resources resources, String name, String pkg) {
        return new SkinTint(SkinResources.findColorStateList(resources, name, pkg));
    }
}
