/*
 * Imports a user's YouTube playlists into local playlists in two flows, both started through the
 * ImportCallback methods. onComplete pages through the playlists 50 at a time, puts the
 * liked-videos playlist first and hands the list to listeners through onSongsLoaded. onError(name,
 * id) imports one chosen playlist: it pages through its video ids, fetches their details in
 * batches of 50, drops unusable videos, finds or creates a local playlist with that name and
 * inserts the songs. Requests run on the ExecutorHolder scheduler and results are observed on the
 * main thread, where the shared lists are changed.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alpha.stream.R;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.import_playlist.been.Items;
import com.alpha.stream.data.import_playlist.been.PlaylistBeen;
import com.alpha.stream.data.import_playlist.been.PlaylistItemBeen;
import com.alpha.stream.data.import_playlist.been.PlaylistLikedBeen;
import com.alpha.stream.data.import_playlist.been.SongBeen;
import com.alpha.stream.data.next.SongForNextPlayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import rx.schedulers.Schedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import com.google.gson.Gson;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.Retrofit;

public class PlaylistImporter implements ImportCallback {
    /**
     * Filled by the component injection in the constructor; createOrUsePlaylist reads it to look
     * for an existing playlist by name.
     */
    LocalDao playlistRepository;
    /**
     * Read by the OkHttp interceptor on each request, so the Bearer header carries the value
     * current when the request is sent.
     */
    private String accessToken = "";
    private List<ImportListener> listeners = new ArrayList<>();
    /**
     * Video ids of the playlist being imported, gathered across all item pages before
     * fetchSongInfo runs.
     */
    private List<String> videoIds = new ArrayList<>();
    /**
     * Playlist entries gathered across listing pages, with the liked playlist inserted at index 0;
     * handed to listeners as is.
     */
    private List<PlaylistEntry> songs = new LinkedList<>();
    private YoutubeListApi youtubeApi;
    private Retrofit retrofit;
    private OkHttpClient httpClient;
    private SongActions playlistService;
    private Context context;
    /**
     * playlistName and playlistId are set by onError before the import starts; the name selects or
     * creates the local playlist and the id is reused for later item pages.
     */
    private String playlistName;
    private ProgressDialog progressDialog;
    private String playlistId;

    public PlaylistImporter(Context context, String accessToken, ImportListener listener) {
        // setUpClient must run before any request, because youtubeApi is only created there.
        playlistService = new SongActionsImpl(StreamApplication.getAppContext());
        this.context = context;
        this.accessToken = accessToken;
        setUpClient(context);

        ((StreamAppComponent) ComponentLocator.getComponent(context.getApplicationContext())).inject(this);
        // A null listener is skipped, leaving the list empty so callbacks reach no one.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    private void setUpClient(Context context) {
        // Responses are cached on disk under cacheDir/okhttp with a limit of 20 * 1024 * 1024 =
        // 20971520 bytes; CacheInterceptor runs as a network interceptor, so its rewritten headers
        // are what the cache sees.
        httpClient = new OkHttpClient.Builder()
                .cache(new Cache(new File(context.getCacheDir(), "okhttp"), 20 * 1024 * 1024))
                .addNetworkInterceptor(new CacheInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // As an application interceptor this runs for every call, including ones
                        // answered from cache, and adds the Authorization and x-origin headers.
                        return chain.proceed(chain.request().newBuilder()
                                .addHeader("Authorization", "Bearer " + accessToken)
                                .addHeader("x-origin", "https://developers.google.com")
                                .build());
                    }
                })
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();

        retrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(ServerSetting.url("https://youtube-proxy.example/googleapis/youtube/v3/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        youtubeApi = retrofit.create(YoutubeListApi.class);
    }


    @Override
    public void onComplete() {
        // The network check only shows a toast; the playlist request below is sent either way.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }

        // Requests the first page of playlists with the "snippet" part and 50 items per page;
        // further pages go through fetchPlaylistsPage.
        youtubeApi.listPlaylists("snippet", 50, true)
                .subscribeOn(ExecutorHolder.getExecutor())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {handlePlaylists((PlaylistBeen)o);
            }

            // get all playlists
            public void handlePlaylists(PlaylistBeen playlistBeen) {
                // Each entry takes the playlist's title, id and default thumbnail URL.
                for (int i = 0; i < playlistBeen.getItems().size(); i++) {
                    songs.add(new PlaylistEntry(playlistBeen.getItems().get(i).getSnippet().getTitle(),playlistBeen.getItems().get(i).getId(),playlistBeen.getItems().get(i).getSnippet().getThumbnails().getDefaultThumbnail().getUrl()));
                }
                // A non-empty next-page token chains another page request; only after the last
                // page is the liked playlist fetched, so listeners receive the list once,
                // complete.
                if (!TextUtils.isEmpty(playlistBeen.getNextPageToken())) {
                    fetchPlaylistsPage(playlistBeen.getNextPageToken());
                } else {
                    fetchLikedPlaylist();
                }
            }
        }, new Action1() {
            @Override
            public void call(Object o) {handleError((Throwable)o);
            }

            public void handleError(Throwable throwable) {
                // A failure on any page ends the listing: listeners get onError and onSongsLoaded
                // is not called.
                LoginErrorLogger.logError("get playlists failed" + throwable.getMessage());
                for (ImportListener listener : listeners) {
                    listener.onError();
                }
            }
        });
    }

    private void fetchLikedPlaylist() {
        // Reads the channel's content details to find the id of its liked-videos playlist.
        youtubeApi.listChannels("contentDetails", true)
                .subscribeOn(ExecutorHolder.getExecutor())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleLikedPlaylist((PlaylistLikedBeen)o);
            }

            public void handleLikedPlaylist(PlaylistLikedBeen playlistLikedBeen) {
                // Built from the first channel item, titled with the liked_playlist string and
                // with no thumbnail.
                PlaylistEntry likedItem = new PlaylistEntry(StreamApplication.getAppContext().getResources().getString(R.string.liked_playlist)
                        , playlistLikedBeen.getItems().get(0).getContentDetails().getRelatedPlaylists().getLikes(), null);
                // Inserted at index 0 so it is listed before the other playlists.
                songs.add(0, likedItem);
                                }
                            }, new Action1() {
                                @Override
                                public void call(Object o) {handleError((Throwable)o);
                                }
                    
                                public void handleError(Throwable throwable) {
                                    LoginErrorLogger.logError("get playlists failed" + throwable.getMessage());
                                    for (ImportListener listener : listeners) {
                                        listener.onError();
                }
            }
        }, new Action0() {
            @Override
            public void call() {
                                    // Runs when the channel request completes, after its item was
                                    // handled, so the list passed on already holds the liked
                                    // entry.
                                    for (ImportListener listener : listeners) {
                                        listener.onSongsLoaded(songs);
                                    }
            }
        });
    }

    /**
     * Handles each page like the first page in onComplete, using the previous page's token; it
     * recurses until a page has no token.
     */
    private void fetchPlaylistsPage(String nextPageToken) {
        youtubeApi.listPlaylistsPage("snippet", 50, true, nextPageToken)
                .subscribeOn(ExecutorHolder.getExecutor())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {handlePlaylists((PlaylistBeen)o);
            }

            public void handlePlaylists(PlaylistBeen playlistBeen) {
                for (int i = 0; i < playlistBeen.getItems().size(); i++) {
                    songs.add(new PlaylistEntry(playlistBeen.getItems().get(i).getSnippet().getTitle(),playlistBeen.getItems().get(i).getId(),playlistBeen.getItems().get(i).getSnippet().getThumbnails().getDefaultThumbnail().getUrl()));
                }
                if (!TextUtils.isEmpty(playlistBeen.getNextPageToken())) {
                    fetchPlaylistsPage(playlistBeen.getNextPageToken());
                } else {
                    fetchLikedPlaylist();
                }
            }
        }, new Action1() {
            @Override
            public void call(Object o) {handleError((Throwable)o);
            }

            public void handleError(Throwable throwable) {
                LoginErrorLogger.logError("get playlists failed" + throwable.getMessage());
                for (ImportListener listener : listeners) {
                    listener.onError();
                }
            }
        });
    }


    @Override
    public void onError(String theName, String theId) {
        // Starts the import of one chosen playlist, separate from the listing that onComplete
        // starts.
        playlistName = theName;
        playlistId = theId;
        // The dialog is indeterminate and cancelable, and stays up until notifySuccess or
        // notifyFailure dismisses it.
        progressDialog = ProgressDialog.show(context, context.getResources().getString(R.string.import_socket_transport_error_title), "import your playlist ...", true, true);
        fetchVideoIds(theId);
    }

    // get all songs in a playlist
    private void fetchVideoIds(String theId) {
        // First page of the playlist's items, 50 per page; later pages go through
        // fetchVideoIdsPage with the stored playlistId.
        youtubeApi.listPlaylistItems("snippet", 50, theId)
                .subscribeOn(ExecutorHolder.getExecutor())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {handlePlaylistItems((PlaylistItemBeen)o);
            }

            public void handlePlaylistItems(PlaylistItemBeen playlistItemBeen) {
                for (int i = 0; i < playlistItemBeen.getItems().size(); i++) {
                    // Only the video id is kept for each item; titles and the rest come from the
                    // later video request.
                    videoIds.add(playlistItemBeen.getItems().get(i).getSnippet().getResourceId().getVideoId());
                    }
                if (!TextUtils.isEmpty(playlistItemBeen.getNextPageToken())) {
                    fetchVideoIdsPage(playlistItemBeen.getNextPageToken());
                } else {
                    // Reached once, after the last page, with the full id list.
                    fetchSongInfo(videoIds);
                }
            }
        }, new Action1() {
            @Override
            public void call(Object o) {handleError((Throwable)o);
            }

            public void handleError(Throwable throwable) {
                Log.d("ImportPlaylistImpl", "fillVideosIdList", throwable);
                // A failing page aborts the import: listeners get onCancelled and the dialog
                // closes.
                notifyFailure();
                ImportPlaylistErrorLogger.logError("getvideos:" + throwable.getMessage());
            }
        });
    }

    private void fetchVideoIdsPage(String nextPageToken) {
        // Uses the token and the playlistId stored by onError; a page with a token recurses, and
        // the last one moves on to fetchSongInfo.
        youtubeApi.listPlaylistItemsPage("snippet", 50, nextPageToken, playlistId)
                .subscribeOn(ExecutorHolder.getExecutor())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {handlePlaylistItems((PlaylistItemBeen)o);
            }

            public void handlePlaylistItems(PlaylistItemBeen playlistItemBeen) {
                for (int i = 0; i < playlistItemBeen.getItems().size(); i++) {
                    videoIds.add(playlistItemBeen.getItems().get(i).getSnippet().getResourceId().getVideoId());
                }
                if (!TextUtils.isEmpty(playlistItemBeen.getNextPageToken())) {
                    fetchVideoIdsPage(playlistItemBeen.getNextPageToken());
                } else {
                    fetchSongInfo(videoIds);
                }
            }
        }, new Action1() {
            @Override
            public void call(Object o) {handleError((Throwable)o);
            }

            public void handleError(Throwable throwable) {
                Log.d("ImportPlaylistImpl", "getNextPageSongsId", throwable);
                notifyFailure();
                ImportPlaylistErrorLogger.logError("getnextvideos:" + throwable.getMessage());
            }
        });
    }

    private void fetchSongInfo(List<String> videoIds) {
        // Collects the kept songs from every batch; only the completion action below reads it.
        List<SongEntity> newseng = new ArrayList<>();
        // request the video details in batches of 50 comma-separated ids
        Observable.from(videoIds).buffer(50).map(new Func1<List<String>, StringBuffer>() {
            @Override
            public StringBuffer call(List<String> list) {
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < list.size(); i++) {
                    stringBuffer.append(list.get(i));
                    // A comma follows every id but the last, so ["a","b","c"] becomes "a,b,c".
                    if (!(i == list.size() - 1)) {
                        stringBuffer.append(",");
                    }
                }
                return stringBuffer;
            }
        }).flatMap(new Func1<StringBuffer, Observable<List<SongEntity>>>() {
            @Override
            public Observable<List<SongEntity>> call(StringBuffer ids) {
                return youtubeApi.listVideos("snippet,contentDetails,statistics,status", ids.toString())
                        .subscribeOn(ExecutorHolder.getExecutor()).map(new Func1<SongBeen, List<SongEntity>>() {
                            @Override
                            public List<SongEntity> call(SongBeen songBeen) {
                                List<SongEntity> newResult = new ArrayList<>();
                                Gson gson = new Gson();
                                for (Items item : songBeen.getItems()) {
                                    // Turns the response item into a Song by writing it to JSON
                                    // and reading it back as SongForNextPlayer.
                                    Song song = gson.fromJson(gson.toJson(item), SongForNextPlayer.class);
                                    // Skips items titled "Deleted video" and items with a duration
                                    // of zero or below; the rest are converted with 2L as the
                                    // second argument.
                                    if (!song.getTitle().equals("Deleted video") && song.getDuration() > 0) {
                                        newResult.add(SongConverter.toSongEntity(song, 2L));
                                    }
                                }
                                return newResult;
                            }
                        });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                        handleSongs((List<SongEntity>) o);
                    }

                    public void handleSongs(List<SongEntity> songs) {
                        for (SongEntity songEntity : songs) {
                            newseng.add(songEntity);
                                        }
            }
        }, new Action1() {
            @Override
            public void call(Object o) {handleError((Throwable)o);
            }

            public void handleError(Throwable throwable) {
                Log.d("ImportPlaylistImpl", "fillVideoInfoList", throwable);
                // A failure in any batch aborts the whole import; createOrUsePlaylist is not
                // called and songs from batches already received are dropped.
                notifyFailure();
                ImportPlaylistErrorLogger.logError("songinfo:" + throwable.getMessage());
            }
        }, new Action0() {
            @Override
            public void call() {
                Log.d("ImportPlaylistImpl", "fillVideoInfoList success");
                // Runs once every batch has been received, with all kept songs.
                createOrUsePlaylist(newseng);
            }
        });
    }

    // add the list of songs to playlist
    private void addSongsToPlaylist(List<SongEntity> songs, long playlistId) {
        Log.d("ImportPlaylistImpl", "addSongs2Playlist: songs size = " + songs.size());
        // Each song is handed to the main thread in turn and starts its own insert on the io
        // scheduler.
        Observable.from(songs).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleSong((SongEntity) o);
            }

            public void handleSong(SongEntity song) {
                // Each insert is stamped with the current time when it is issued.
                playlistService.addSongToPlaylist(song, playlistId, System.currentTimeMillis()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                            @Override
                            public void call(Object o) {handleResult((ItemData)o);
                            }

                            public void handleResult(ItemData item) {
                            }
                        }, new Action1() {
                            // A failed insert is only logged; it neither stops the other songs nor
                            // reports failure to listeners.
                            @Override
                            public void call(Object o) {
                                Log.d("ImportPlaylistImpl", "addSongToPlaylist: ", (Throwable) o);
                            }
                        });
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {handleError((Throwable)o);
                    }

                    public void handleError(Throwable throwable) {
                        Log.d("ImportPlaylistImpl", "addSongs2Playlist: ", throwable);
                        notifyFailure();
                        ImportPlaylistErrorLogger.logError("addsong");
                    }
        }, new Action0() {
            // Fires after every song has been emitted and its insert started; it does not wait for
            // those inserts to finish.
            @Override
            public void call() {
                notifySuccess();
                ImportPlaylistLogger.logResult("success");
            }
        });
    }

    // create the playlist unless one with the same name exists, then add the songs to it
    private void createOrUsePlaylist(List<SongEntity> songs) {
        boolean exist = false;
        PlaylistEntity playlistEntity = new PlaylistEntity();
        // Scans all stored playlists; if several share the name, the last one scanned is used.
        for (PlaylistEntity p : this.playlistRepository.getPlaylists(0, 0)) {
            if (p.getName().equals(this.playlistName)) {
                exist = true;
                playlistEntity = p;
            }
        }
        if (!exist) {
            playlistEntity.setName(this.playlistName);
            // The new playlist is saved with -1L as the second argument; the songs are added only
            // if the result is enabled, using its payload as the new playlist's id.
            this.playlistService.addPlaylist(playlistEntity, -1L).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    handleResult((ItemData)o);
                }

                public void handleResult(ItemData item) {
                    if (item.getEnabled()) {
                        // When the result is not enabled, no songs are added and neither
                        // notifySuccess nor notifyFailure runs.
                        addSongsToPlaylist(songs, ((Long) item.getPayload()).longValue());
                    }
                }
            }, new Action1() {
                @Override
                public void call(Object o) { handleError((Throwable)o);
                }

                public void handleError(Throwable throwable) {
                    Log.d("ImportPlaylistImpl", "getSongsData", throwable);
                    notifyFailure();
                    ImportPlaylistErrorLogger.logError("createplaylist");
                }
            });
            return;
        }
        // An existing playlist with that name receives the songs directly.
        addSongsToPlaylist(songs, playlistEntity.getId().longValue());
    }

    /**
     * Callbacks for both flows: onSongsLoaded and onError for the playlist listing, onImported and
     * onCancelled for the import of one playlist.
     */
    public interface ImportListener {
        void onImported();

        void onSongsLoaded(List<PlaylistEntry> list);

        void onCancelled();

        void onError();
    }

    // notify the listeners that the import succeeded and dismiss the progress dialog
    private void notifySuccess() {
        // Listeners are told before the dialog is dismissed; the null and showing checks cover a
        // dialog that was never shown or was already cancelled.
        for (ImportListener listener : this.listeners) {
            listener.onImported();
        }
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    // notify the listeners that the import failed and dismiss the progress dialog
    private void notifyFailure() {
        // Same order as notifySuccess, but listeners get onCancelled.
        for (ImportListener listener : this.listeners) {
            listener.onCancelled();
        }
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }
}
