package unnamed;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network interceptor that sends the device's own user agent in place of OkHttp's default one.
 * Requests that name their own agent (the m.youtube.com pages send an iPhone one) keep it.
 */
public class UserAgentInterceptor implements Interceptor {
    /**
     * http.agent is the platform's default agent string; when it is null or empty, requests pass
     * through unchanged.
     */
    private final String userAgent = System.getProperty("http.agent");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String current = request.header("User-Agent");
        // Only an absent header or OkHttp's own default agent is replaced; any other agent the
        // request sets is kept.
        if (!TextUtils.isEmpty(userAgent) && (current == null || current.startsWith("okhttp/"))) {
            request = request.newBuilder().header("User-Agent", userAgent).build();
        }
        return chain.proceed(request);
    }
}
