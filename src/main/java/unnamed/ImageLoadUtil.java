/*
 * Wraps Picasso requests that fill an ImageView. Each method skips the request when its source is
 * empty or zero, so the view keeps whatever it already shows. The Uri path decodes to RGB_565 and
 * bypasses the memory cache, and the string variant parses into a Uri and reuses that path.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

public abstract class ImageLoadUtil {

    public static void loadImage(Picasso imageLoaderNew, ImageView imageView, String source){

        if (TextUtils.isEmpty(source)) {
            return;
        }
        imageLoaderNew.load(source).into(imageView);
    }

    public static void loadImageWithPlaceholder(Picasso imageLoaderNew, ImageView imageView, Uri source, int placeholder){

        // The Uri itself must not be null, because its path is read before any check.
        if (TextUtils.isEmpty(source.getPath())) {
            return;
        }
        imageLoaderNew.load(source).placeholder(placeholder).into(imageView);
    }

    public static void loadImageResource(Picasso imageLoaderNew, ImageView imageView,int icon){

        // Resource id 0 means no resource, so nothing is loaded.
        if (icon == 0) {
            return;
        }
        imageLoaderNew.load(icon).into(imageView);


    }

    public static void loadImageFromUri(Picasso imageLoaderNew, ImageView imageView, Uri parsed){

        if (TextUtils.isEmpty(parsed.getPath())) {
            return;
        }
        // RGB_565 uses two bytes per pixel and drops alpha. NO_CACHE skips reading the memory
        // cache and NO_STORE skips writing to it.
        imageLoaderNew.load(parsed).config(Bitmap.Config.RGB_565).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(
                imageView);

    }
    public static void loadImageFromString(Picasso imageLoaderNew, ImageView imageView, String icon){

        if (TextUtils.isEmpty(icon)) {
            return;
        }
        Uri parsed = Uri.parse(icon);
        loadImageFromUri(imageLoaderNew, imageView, parsed);

    }

}
