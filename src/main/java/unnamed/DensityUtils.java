package unnamed;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts density-independent pixels to pixels for the screen of a context.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * Rounded to the nearest pixel, e.g. 10 dp on a 2.625 density screen gives 26.
     */
    public static int dpToPx(Context context, float dp) {
        // Math.round rounds halves upward, so 0.5 px gives 1 and -0.5 px gives 0.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
