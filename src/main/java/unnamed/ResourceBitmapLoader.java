/*
 * Serves Picasso image requests by decoding bitmaps from Android resources. Picasso calls
 * canHandleRequest first; load then resolves the Resources and resource id from the request and
 * decodes them, reporting the result as loaded from disk. When the options call for sampling,
 * decoding runs twice: once for bounds, then once for the bitmap.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

class ResourceBitmapLoader extends RequestHandler {
    private final Context context;

    ResourceBitmapLoader(Context context) {
        this.context = context;
    }

    @Override
    public boolean canHandleRequest(Request data) {
        // A nonzero resourceId means the request names a resource directly; otherwise only
        // android.resource URIs are accepted.
        if (data.resourceId != 0) {
            return true;
        }
        return "android.resource".equals(data.uri.getScheme());
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        Resources res = ResourceUtils.getResources(context, request);
        int id = ResourceUtils.getResourceId(res, request);
        return new Result(decodeResourceBitmap(res, id, request), Picasso.LoadedFrom.DISK);
    }

    /**
     * Both decodes share one options object, so the sample size set after the bounds pass applies
     * to the real decode.
     */
    private static Bitmap decodeResourceBitmap(Resources res, int id, Request request) {
        BitmapFactory.Options options = createBitmapOptions(request);
        if (requiresInSampling(options)) {
            // First pass only reads the bounds so the sample size can be computed
            BitmapFactory.decodeResource(res, id, options);
            calculateInSampleSize(request.targetWidth, request.targetHeight, options, request);
        }
        return BitmapFactory.decodeResource(res, id, options);
    }
}
