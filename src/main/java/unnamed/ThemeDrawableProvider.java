/*
 * Supplies play and pause icons tinted with skin colors, building each lazily on first request and
 * returning the cached drawable after that. The play icon takes the on-primary color and the pause
 * icon the on-background color, both with SRC_ATOP, so only the icon's own pixels are recolored.
 * The colors are fixed at first use for the life of this provider.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.alpha.stream.R;

public class ThemeDrawableProvider implements DrawableProvider {

    private final Context context;
    private Resources resources;
    private Drawable primaryIcon;
    private Drawable secondaryIcon;

    public ThemeDrawableProvider(Context context) {
        this.context = context;
        resources = context.getResources();
    }

    @Override
    public Drawable getPrimaryIcon() {
        if (primaryIcon==null) {
            primaryIcon = DrawableUtils.getDrawable(resources, R.drawable.icon_new_play);
            // mutate gives this drawable its own state, so the color filter does not alter other
            // drawables loaded from the same resource.
            primaryIcon = primaryIcon.mutate();
            primaryIcon.setColorFilter(DrawableUtils.getColor(resources, R.color.skin_on_primary), PorterDuff.Mode.SRC_ATOP);
        }
        return primaryIcon;
    }

    @Override
    public Drawable getSecondaryIcon() {
        if (secondaryIcon==null) {
            secondaryIcon = DrawableUtils.getDrawable(resources, R.drawable.icon_new_pause);
            secondaryIcon = secondaryIcon.mutate();
            secondaryIcon.setColorFilter(DrawableUtils.getColor(resources, R.color.skin_on_background), PorterDuff.Mode.SRC_ATOP);
        }
        return secondaryIcon;
    }
}
