/*
 * Turns incoming intents that carry a YouTube video link into a playback request. handleIntent
 * pulls a video id out of one of three actions, and playVideo looks the id up through the Retrofit
 * API that initNetwork builds. The first returned item is converted into a Song and sent on as a
 * play_song intent. The lookup runs off the calling thread and its result is handled on the main
 * thread, so handleIntent returns before playback starts. Links it cannot read produce a short
 * toast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.SongParcelable;
import com.alpha.stream.data.import_playlist.been.Items;
import com.alpha.stream.data.import_playlist.been.SongBeen;
import com.alpha.stream.data.next.SongForNextPlayer;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.android.schedulers.AndroidSchedulers;
import com.google.gson.Gson;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Retrofit;

public class YoutubeLinkHandler implements IncomingIntentHandler {

    private Context context;
    private VideoApi youtubeApi;
    private Retrofit retrofit;
    private OkHttpClient httpClient;

    public YoutubeLinkHandler(Context context) {
        this.context = context;
        initNetwork();
    }

    /**
     * The constructor calls this, so youtubeApi is ready before any handleIntent call.
     */
    private void initNetwork() {
        httpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(new CacheInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Rebuilds the request from its own builder with no changes and passes it
                        // on, so requests leave this interceptor as they arrived.
                        Request request = chain.request();
                        Request.Builder requestBuilder = request.newBuilder();
                        request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                })
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();

        retrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(ServerSetting.url("https://gowc2014.appspot.com/googleapis/youtube/v3/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        youtubeApi = retrofit.create(VideoApi.class);
    }

    @Override
    public void handleIntent(Intent intent) {
        try {
            // A switch on a null String throws, so a missing action returns here first, without a
            // toast.
            if (intent.getAction() == null) {
                return;
            }
            switch (intent.getAction()) {
                case "com.red.play.action":
                    // For this action the link comes as a string extra. Its v query parameter is
                    // tried first, then its last path segment, so a link ending in ?v=ID and one
                    // ending in /ID both yield ID. If neither gives an id, the intent is ignored
                    // with no toast.
                    if (intent.hasExtra("red_youtube_link")) {
                        Uri linksUri = Uri.parse(intent.getStringExtra("red_youtube_link"));
                        Log.d("YoutubeLinkPlay", "red_youtube_link -> youtubeID : " + linksUri.getQueryParameter("v"));
                        String id = linksUri.getQueryParameter("v");
                        if (!TextUtils.isEmpty(id)) {
                            playVideo(id);
                        } else {
                            id = linksUri.getLastPathSegment();
                            if (!TextUtils.isEmpty(id)) {
                                playVideo(id);
                            }
                        }
                    } else {
                        showUnsupportedToast();
                    }
                    break;

                case "android.intent.action.SEND":
                    // Only text/plain shares are read. Any other type reaches break without a
                    // toast.
                    if (TextUtils.equals(intent.getType(), "text/plain")) {
                        if (intent.hasExtra(Intent.EXTRA_TEXT)) {
                            // The whole shared text is parsed as one URI, so it must consist of
                            // the link alone for a host and an id to be found.
                            Uri uri = Uri.parse(intent.getStringExtra(Intent.EXTRA_TEXT));

                            // youtu.be links carry the id as the path; links on any other host are
                            // read from the v parameter.
                            if ("youtu.be".equals(uri.getHost())) {
                                String videoId = uri.getLastPathSegment();
                                Log.d("YoutubeLinkPlay", "youtu.be : " + videoId);
                                if (!TextUtils.isEmpty(videoId)) {
                                    playVideo(videoId);
                                }
                            } else {
                                String videoId = uri.getQueryParameter("v");
                                Log.d("YoutubeLinkPlay", uri.getHost() + " :" + videoId);
                                if (!TextUtils.isEmpty(videoId)) {
                                    playVideo(videoId);
                                }
                            }
                        } else {
                            showUnsupportedToast();
                        }
                    }

                    break;

                case Intent.ACTION_VIEW:
                    Uri data = intent.getData();
                    // Starts empty, so a host other than the two matched below leaves no id and
                    // ends in the toast.
                    String id = "";

                    if (data != null) {
                        String host = data.getHost();

                        if (host == null) {
                            showUnsupportedToast();
                            return;
                        }

                        // endsWith accepts any host ending in youtube.com, such as a www or m
                        // subdomain, while youtu.be must match exactly.
                        if (host.endsWith("youtube.com")) {
                            id = data.getQueryParameter("v");
                        } else if (host.equals("youtu.be")) {
                            id = data.getLastPathSegment();
                        }

                        // a found id is logged here and played
                        if (!TextUtils.isEmpty(id)) {
                            Log.d("YoutubeLinkPlay", "android.intent.action.VIEW id : " + id);
                            playVideo(id);
                        } else {
                            showUnsupportedToast();
                        }
                    } else {
                        showUnsupportedToast();
                    }


                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Catches failures during id extraction and while the lookup is being set up. Errors
            // from the asynchronous lookup itself arrive at the error callback in playVideo
            // instead.
            showUnsupportedToast();
            e.printStackTrace();
        }
    }

    private void showUnsupportedToast() {
        Toast.makeText(context, "Oh ,only support Youtube link !", Toast.LENGTH_SHORT).show();
    }

    private void playVideo(String videoId) {
        // only 11-character video ids are looked up
        if (videoId == null || videoId.length() != 11) {
            return;
        }

        // subscribeOn moves the network call off the calling thread, onto ExecutorHolder's
        // executor.
        youtubeApi.fetchVideos("snippet,contentDetails,statistics,status", videoId, "")
                .subscribeOn(ExecutorHolder.getExecutor())
                .map(new Func1<SongBeen, Song>() {
                    @Override
                    public Song call(SongBeen song) {
                        Gson gson = new Gson();
                        // Only the first returned item is used. An empty item list makes get(0)
                        // throw, and RxJava routes that exception to the error callback.
                        Items videoRoot = song.getItems().get(0);
                        if (videoRoot != null) {
                            // The JSON round trip copies the item into a SongForNextPlayer by
                            // matching field names, with no hand-written mapping.
                            return gson.fromJson(gson.toJson(videoRoot), SongForNextPlayer.class);
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object song) {
                        playSong((Song) song);
                    }

                    public void playSong(Song song) {
                        SongParcelable newSong = new SongParcelable();
                        // Copies the result into a SongParcelable so it can travel as a Parcelable
                        // extra.
                        newSong.copyFrom(song);
                        Intent intent = new Intent();
                        intent.setAction("play_song");
                        intent.putExtra("media_id", MediaUris.buildVideoUri(song.getAlbum()));
                        intent.putExtra("song", (Parcelable) newSong);
                        PlaybackCommands.sendIntent(context, intent);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object throwable) {
                        // Lookup failures are only logged; the user gets no toast for them.
                        logError((Throwable) throwable);
                    }

                    public void logError(Throwable throwable) {
                        Log.d("YoutubeLinkPlay", "playVideo: ", throwable);
                    }
                });
    }
}
