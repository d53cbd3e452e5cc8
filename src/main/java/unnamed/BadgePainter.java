package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Draws a round badge with an icon onto a bitmap.
 */
public interface BadgePainter {
    void setIconTint(int color);

    /**
     * Only a width is passed; the painter chooses the height itself.
     */
    void draw(Bitmap b, float left, float top, float width);

    int getWidth();

    int getHeight();

    float getRadius();

    void setTint(int color);

    void fillBackground(Bitmap b);

    void drawOn(Canvas canvas, Bitmap b);
}
