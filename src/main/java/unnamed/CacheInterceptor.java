/*
 * Rewrites the Cache-Control of responses from hosts containing "m.youtube.com" to allow 604800
 * seconds (7 days) of caching, unless the request asked for exactly "no-cache".
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (!request.url().host().contains("m.youtube.com")) {
            return response;
        }
        String requestCacheControl = request.headers().get("Cache-Control");
        // A request header such as "no-cache, no-store" is not equal to "no-cache", so that
        // response is still rewritten.
        if (TextUtils.isEmpty(requestCacheControl) || !requestCacheControl.equals("no-cache")) {
            return response.newBuilder()
                    .header("Cache-Control", "max-age=604800")
                    .build();
        }
        return response;
    }
}
