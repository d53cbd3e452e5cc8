/*
 * Applies a skin package's toolbar title color and back icon to a Toolbar tagged as a skin target,
 * and restores the toolbar's earlier title color and navigation icon when the skin leaves a value
 * unset. The first apply captures those originals into fields, so one applier instance matches one
 * toolbar. For the back icon, a skin icon replaces it outright; otherwise a skin tint redraws the
 * captured icon into a tinted bitmap; otherwise the captured icon is put back.
 */
package unnamed;

import com.alpha.stream.R;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

public class ToolbarSkinApplier implements SkinManager.ViewApplier<Toolbar> {

    /**
     * Navigation icon as first seen; it is the source for tinting and is restored when the skin
     * sets neither an icon nor a tint.
     */
    private Drawable navigationIcon;
    /**
     * Colors of the toolbar's title TextView as captured before a skin color is written; only
     * their default color is restored.
     */
    private ColorStateList titleTint;

    @Override
    public void apply(Toolbar view, Resources resources,String pkgName) {
        if (!SkinUtils.isSkinTarget(view,R.id.tag_skin,pkgName))
            return;
        ColorValue textColor = ThemeValues.getColorValue(resources, "toolbar_text",pkgName);
        if (textColor.isSet()) {
            if (titleTint==null) {
                // If several children are TextViews, the last one wins; if none is, titleTint
                // stays null and an unset skin color leaves the title color unchanged.
                for (int i=0; i<view.getChildCount(); i++) {
                    if (view.getChildAt(i) instanceof TextView) {
                        titleTint = ((TextView) view.getChildAt(i)).getTextColors();
                    }
                }
            }
            view.setTitleTextColor(textColor.getColor());
        } else {
            if (titleTint!=null) {
                view.setTitleTextColor(titleTint.getDefaultColor());
            }
        }
        // Captured before any skin icon is set below, so later calls tint or restore this icon
        // rather than a skin one.
        if (navigationIcon==null) {
            navigationIcon = view.getNavigationIcon();
        }

        TintValue tintValue = ThemeValues.getTintValue(resources, "toolbar_icon_tint",pkgName);
        IconValue backIconValue = ThemeValues.getIconValue(resources, "toolbar_back_icon",pkgName);
        if (backIconValue.isSet()) {
            view.setNavigationIcon(backIconValue.getIcon());
        } else if(tintValue.isSet()){
            if (navigationIcon != null) {
                Drawable.ConstantState state = navigationIcon.getConstantState();
                // Copies the icon through its constant state when it has one and mutates the copy,
                // so the tint does not reach the stored icon or drawables sharing its state;
                // without a constant state, the stored icon itself is mutated and tinted.
                Drawable drawable = (state != null ? state.newDrawable(resources) : navigationIcon).mutate();
                Bitmap bmp = createTintedBitmap(drawable,tintValue.getTint());
                // Wrapping the rendered bitmap fixes the tint into pixels, so the icon shown no
                // longer depends on the source drawable's tint.
                drawable = new BitmapDrawable(resources, bmp);
                view.setNavigationIcon(drawable);
            }
        } else {
            if (navigationIcon != null) {
                view.setNavigationIcon(navigationIcon);
            }
        }
    }

    @Override
    public void onError(Throwable err) {

    }

    /**
     * Applies the tint list and draws the drawable at its intrinsic size into a new bitmap. A
     * drawable whose opacity is not OPAQUE gets ARGB_8888 to keep transparency, and an opaque one
     * gets RGB_565. An intrinsic width or height of 0 or -1, as with drawables that have no
     * intrinsic size, makes Bitmap.createBitmap throw.
     */
    public static Bitmap createTintedBitmap(Drawable drawable,ColorStateList tint) {
        Bitmap output = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(output);
        DrawableCompat.setTintList(drawable,tint);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return output;
    }
}
