/*
 * Implements PlaylistFetcher through Retrofit. The constructor builds an OkHttp client with
 * timeouts and CacheInterceptor, then a Retrofit instance with Gson conversion and RxJava call
 * adaptation, and finally the PlaylistApi proxy that fetchPlaylist calls.
 */
package unnamed;

import com.alpha.stream.data.import_playlist.been.PlaylistBeen;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rx.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class YoutubePlaylistFetcher implements PlaylistFetcher {
    private OkHttpClient httpClient;

    private Retrofit retrofit;

    private PlaylistApi playlistApi;


    public YoutubePlaylistFetcher() {

        httpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(new CacheInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();

        // RxJavaCallAdapterFactory.create() makes observables that run the request synchronously
        // on the subscribing thread, so callers need to subscribe off the main thread.
        retrofit = new Retrofit
                .Builder()
                .client(httpClient)
                .baseUrl(ServerSetting.url("https://proxy.example/googleapis/youtube/v3/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        playlistApi = retrofit.create(PlaylistApi.class);

    }


    /**
     * Requests the snippet part for the single playlist id given.
     */
    @Override
    public Observable<PlaylistBeen> fetchPlaylist(String playlistId) {
        return playlistApi.getPlaylistById("snippet",playlistId, "");
    }
}
