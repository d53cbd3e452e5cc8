/*
 * Contract for anything that hands out two drawables, a primary icon and a secondary icon.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableProvider {
    Drawable getPrimaryIcon();

    Drawable getSecondaryIcon();
}
