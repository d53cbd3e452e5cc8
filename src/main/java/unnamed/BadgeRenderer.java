/*
 * Paints a badge onto a bitmap. fillBackground erases the whole bitmap to the stored tint, and
 * setIconTint multiplies a colour onto the icon. draw paints a circle and then a scaled icon, both
 * centred on (left, top), and drawOn copies the bitmap onto a canvas at its origin. eraseColor
 * overwrites every pixel, so fillBackground has to run before draw or it wipes the badge.
 */
package unnamed;

import com.alpha.stream.R;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;

public class BadgeRenderer implements BadgePainter {
    protected final Drawable icon;
    protected final Paint circlePaint;
    private final Paint bitmapPaint;
    /**
     * Circle radius used by draw; this class never changes it from 0, but subclasses can since it
     * is protected.
     */
    protected float radius = 0.0F;
    protected int tint;

    public BadgeRenderer(Resources resource, Resources.Theme theme) {
        PorterDuff.Mode mode = PorterDuff.Mode.MULTIPLY;
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(mode);
        circlePaint = new Paint();
        circlePaint.setColor(0xffffffff);
        // The colour is opaque white, then alpha drops to 0, so the paint starts fully transparent
        // under the MULTIPLY transfer mode.
        circlePaint.setAlpha(0);
        circlePaint.setXfermode(porterDuffXfermode);
        circlePaint.setAntiAlias(true);
        bitmapPaint = new Paint();
        icon = ResourcesCompat.getDrawable(resource, R.drawable.ic_badge, theme);
    }

    @Override
    public void setIconTint(int color) {
        icon.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public void draw(Bitmap b, float left, float top, float width) {
        Canvas canvas = new Canvas(b);

        canvas.drawCircle(left, top, radius, circlePaint);
        int halfWidth = getWidth() / 2;
        int halfHeight = getHeight() / 2;

        // Centres the icon on (left, top): a scaled width of 33 gives halfWidth 16, so left 100
        // yields horizontal bounds 84 to 117.
        int iconLeft = (int) (left - halfWidth);
        int iconTop = (int) (top - halfHeight);
        icon.setBounds(iconLeft, iconTop, iconLeft + getWidth(), iconTop + getHeight());

        icon.draw(canvas);
    }

    @Override
    public int getWidth() {
        // Scales the intrinsic size to 70% and truncates, e.g. 48 becomes 33 (from 33.6).
        return (int) ((double) icon.getIntrinsicWidth() * 0.7D);
    }

    @Override
    public int getHeight() {
        return (int) ((double) icon.getIntrinsicHeight() * 0.7D);
    }

    @Override
    public float getRadius() {
        return radius;
    }

    @Override
    public void setTint(int color) {
        this.tint = color;
    }

    @Override
    public void fillBackground(Bitmap b) {
        b.eraseColor(tint);
    }

    @Override
    public void drawOn(Canvas canvas, Bitmap b) {
        canvas.drawBitmap(b, 0.0F, 0.0F, bitmapPaint);
    }
}
