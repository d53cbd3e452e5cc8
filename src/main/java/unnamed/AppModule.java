/*
 * Builds the app's shared collaborators from the Application it is given: an OkHttp client with a
 * disk cache, two network interceptors and 10-second timeouts; a Picasso loader that downloads
 * through that client; and music data sources layered from remote, local and in-memory parts.
 * Nothing is cached here, so every call builds new objects, and sharing depends on the caller
 * passing the same client, cache or source into several methods. Factory classes such as
 * HttpClientFactory and RepositoryFactory call these methods and reject null results.
 */
package unnamed;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

import com.alpha.stream.data.genres.GenresDataSource;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Retrofit;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

public class AppModule {

    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    /**
     * Provides a HTTP client
     */
    OkHttpClient createHttpClient() {
        return this.buildHttpClient();
    }

    /**
     * Provides an image loader
     */
    Picasso createImageLoader(OkHttpClient httpClient) {
        // Image downloads go through the given client, so they share its disk cache, interceptors
        // and timeouts.
        return new Picasso.Builder(application).downloader(new OkHttp3Downloader(httpClient))
                .build();
    }

    /**
     * Provides the data repository
     */
    MusicDataSource createRepository(OkHttpClient httpClient, Tracker analytics) {
        // The remote source built from the client is wrapped by SearchDelegate together with the
        // analytics tracker.
        return new SearchDelegate(createRemoteRepository(httpClient), analytics);
    }

    /**
     * Provides the drawable provider
     */
    DrawableProvider createDatabaseHelper() {
        return new ThemeDrawableProvider(application);
    }

    /**
     * Provides the in-memory cache
     */
    SongSource createMemoryCache() {
       return new LruMemoryCache(16);
    }

    /**
     * Provides repository that includes caching behaviours.
     */
    PlaybackQueueManager createCachedRepository(MusicDataSource remoteRepository, LocalDao localDataSource, SongSource cache) {
        // The same cache instance goes to both MediaIdResolver and PlaybackQueueManager, so both
        // work on one shared set of cached entries.
        return new PlaybackQueueManager(new MediaIdResolver(remoteRepository, localDataSource, cache), cache);
    }

    /**
     * Builds the remote repository
     */
    protected MusicDataSource createRemoteRepository(OkHttpClient httpClient) {
        // Each call creates a new Retrofit instance; Gson converts bodies and the RxJava adapter
        // lets SongNextApi methods return RxJava types, with the base URL passed through
        // ServerSetting.url first.
        Retrofit restClient = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(ServerSetting.url("https://api.example/v1/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // The composite combines three sources: the Retrofit-backed one, one that uses the raw
        // OkHttp client, and the genres source built from the application.
        return new CompositeDataSource(new SongNextRepository(restClient.create(SongNextApi.class)),
                new OnlineMusicSource(httpClient)
                , new GenresDataSource(application));
    }

    /**
     * Builds the HTTP client to use for network requests
     */
    protected OkHttpClient buildHttpClient() {
        // The cache size is 20 × 1024 × 1024 bytes; network interceptors run in the order added
        // and only for requests that reach the network, not for responses served from the disk
        // cache.
        return new OkHttpClient.Builder()
                .cache(new Cache(new File(application.getCacheDir(), "okhttp"), 20971520L)) // 20 meg
                .addNetworkInterceptor(new UserAgentInterceptor())
                .addNetworkInterceptor(new CacheInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    LocalDao createLocalDataSource() {
        // Throws ClassCastException unless the Application passed to the constructor is a
        // StreamApplication, whose getDaoSession opens the database on first use.
        return new DbPlayListStore(
                ((StreamApplication) application).getDaoSession());
    }

    /**
     * Provides the repository of the device's own music (MediaStore)
     */
    MediaRepository createMediaRepository() {
        return new MediaRepositoryImpl(application);
    }

    /**
     * Provides the saved queue of the local-music player
     */
    LocalQueueSource createLocalQueueSource() {
        return new LocalQueueSource(application);
    }

    EventTracker createInjectorGraph() {

        // Returns the process-wide AnalyticsManager singleton rather than a new object, unlike the
        // other methods here.
        return AnalyticsManager.getInstance();
    }
}
