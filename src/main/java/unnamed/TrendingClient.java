/*
 * Fetches the trending search results over HTTP with an OkHttp client that keeps a disk response
 * cache; the caller supplies the OkHttp Callback that receives the response.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class TrendingClient {

    private OkHttpClient httpClient;

    /**
     * The 20 MiB cache lives in the okhttp folder under the app cache directory, and
     * CacheInterceptor is added as a network interceptor.
     */
    public TrendingClient(Context context) {

        httpClient = new OkHttpClient.Builder()
                .cache(new Cache(new File(context.getCacheDir(), "okhttp"), 20*1024*1024)) //20 mb
                .addNetworkInterceptor(new CacheInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    /**
     * enqueue returns at once, and OkHttp invokes the callback on its own background thread.
     */
    public void fetchTrending(Callback callback){
        Request request = new Request.Builder()

                .url(ServerSetting.url("https://api.example/v1/search/trending"))
                .build();

        httpClient.newCall(request).enqueue(callback);

    }
}
