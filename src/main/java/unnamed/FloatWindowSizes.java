/*
 * Turns the FLOAT_WINDOW_SIZE preference (default 1) into pixel sizes for the floating window:
 * getFloatWindowSize picks the icon dimension and getFloatWindowPadding the matching padding. Both
 * read the same preference with the same four cases, so size and padding change together.
 */
package unnamed;

import android.content.Context;
import com.alpha.stream.R;

public class FloatWindowSizes {
    public static int getFloatWindowSize(Context context) {
        int size = context.getResources().getDimensionPixelSize(R.dimen.tiny_icon_size);

        // Setting 0 picks prime_icon_size, 1 tiny, 2 mini and 3 secondary. Any other stored value
        // keeps the tiny size set above, the same result as 1.
        switch (Preferences.getInt("FLOAT_WINDOW_SIZE", 1)) {
            case 0:
                size = context.getResources().getDimensionPixelSize(R.dimen.prime_icon_size);
                break;

            case 1:
                size = context.getResources().getDimensionPixelSize(R.dimen.tiny_icon_size);
                break;

            case 2:
                size = context.getResources().getDimensionPixelSize(R.dimen.mini_icon_size);
                break;

            case 3:
                size = context.getResources().getDimensionPixelSize(R.dimen.secondary_icon_size);
                break;

        }

        return size;
    }
    public static int getFloatWindowPadding(Context context) {
        int size = context.getResources().getDimensionPixelSize(R.dimen.medium_padding_size);

        // Uses the same cases as getFloatWindowSize; values outside 0 to 3 keep
        // medium_padding_size.
        switch (Preferences.getInt("FLOAT_WINDOW_SIZE", 1)) {
            case 0:
                size = context.getResources().getDimensionPixelSize(R.dimen.medium_large_padding_size);
                break;

            case 1:
                size = context.getResources().getDimensionPixelSize(R.dimen.medium_padding_size);
                break;

            case 2:
                size = context.getResources().getDimensionPixelSize(R.dimen.medium_smaller_padding_size);
                break;

            case 3:
                size = context.getResources().getDimensionPixelSize(R.dimen.smaller_padding_size);
                break;

        }

        return size;
    }
}
