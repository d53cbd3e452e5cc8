package unnamed;

import android.graphics.Bitmap;

/**
 * Turns a source bitmap into a new one, named by key().
 */
public interface Transformation {

    /**
     * Transforms the given bitmap.
     */
    Bitmap transform(Bitmap source);

    /**
     * Returns the key of this transformation.
     */
    String key();
}
