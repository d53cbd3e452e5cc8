/*
 * Connects a view to the playback service's media session. connectBrowser() creates and connects a
 * MediaBrowserCompat; once it is connected, a MediaControllerCompat is built from the session
 * token, its callback is registered, and the current state and metadata go to the view before the
 * browser is emitted through a behavior subject. Callers such as playSong() wait on that subject
 * and then send play commands through the transport controls. The controller callback forwards
 * later state, metadata and progress to the view, saves a JSON play summary to preferences, and
 * stops everything on a "stop" session event. onDestroy() resets the browser, controller and flag
 * so a later connectBrowser() starts over.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.alpha.stream.data.item.LocalHistorySong;
import com.alpha.stream.data.item.LocalLikedSong;
import com.alpha.stream.data.item.LocalSong;

import org.json.JSONObject;
import rx.subjects.BehaviorSubject;
import rx.functions.Func1;
import rx.Observable;

public class PlaybackPresenter<V extends PlaybackView> extends BasePresenter<V> implements Lifecycle {
  
  private final Context context;
  /**
   * Non-null from connectBrowser() until onDestroy(); while it exists, connectBrowser() does not
   * create another.
   */
  private MediaBrowserCompat mediaBrowser;
  private MediaControllerCompat mediaController;
  /**
   * True from onConnected until suspension or onDestroy; when true, connectBrowser() returns the
   * browser at once.
   */
  private boolean connected;
  private ComponentName serviceComponent;
  /**
   * A new subject is made with each new browser; being a behavior subject, it replays the
   * connected browser to subscribers that arrive after onConnected.
   */
  private BehaviorSubject<MediaBrowserCompat> connectSubject = BehaviorSubject.create();
  private ViewGroup container;
  private EventTracker logger = AnalyticsManager.getInstance();
  
  public PlaybackPresenter(Context context, V view) {
    super(view);
    this.context = context;
    // setServiceComponent can replace this, but only a browser created after the change uses the
    // new value.
    serviceComponent = PlaybackCommands.getPlaybackComponent(context.getApplicationContext());
  }
  
  public void setServiceComponent(ComponentName serviceComponent) {
    this.serviceComponent = serviceComponent;
  }
  
  @Override
  public void onDestroy() {
    super.onDestroy();
    // Teardown runs whenever a browser or controller exists, including while connecting or
    // after a suspended connection.
    if (mediaBrowser != null) {
      mediaBrowser.disconnect();
    }
    // The controller callback is unregistered as well, so the session sends nothing more to the
    // view.
    MediaControllerCompat mediaController = getMediaController();
    if (mediaController != null) {
      mediaController.unregisterCallback(controllerCallback);
    }
    // With the browser null, the next connectBrowser() creates a new browser and a new subject.
    mediaBrowser = null;
    this.mediaController = null;
    connected = false;
  }
  
  public Observable<MediaBrowserCompat> connectBrowser() {
    if (connected) {
      return Observable.just(mediaBrowser);
    }
    // No browser yet: create one and start connecting. A browser that exists but is still
    // connecting or suspended falls through and returns the existing subject without a new
    // connect().
    if (mediaBrowser == null) {
      // Replaced before connect() so the connection callback emits into the subject returned
      // below.
      connectSubject = BehaviorSubject.create();
      mediaBrowser = new MediaBrowserCompat(context, serviceComponent, connectionCallback, null);
      mediaBrowser.connect();
    }
    return connectSubject.asObservable();
  }
  
  public Observable<String> playSong(LocalSong song) {
    // Runs on each subscription once the browser is emitted: a history song plays its video URI, a
    // liked song plays a local list URI at index 0, and any other song sends no command and
    // returns its plain ID.
    return connectBrowser().map(new Func1<MediaBrowserCompat, String>() {
      @Override
      public String call(MediaBrowserCompat browser) {
        String mediaId = song.getId();
        if (song instanceof LocalHistorySong) {
          mediaId = MediaUris.buildVideoUri(song.getId());
          getTransportControls().playFromMediaId(mediaId, null);
        } else if (song instanceof LocalLikedSong) {
          mediaId = MediaUris.buildLocalListUri(song.getId(), 0L);
          getTransportControls().playFromMediaId(mediaId, null);
        }
        return mediaId;
      }
    });
  }
  
  private final MediaBrowserCompat.ConnectionCallback connectionCallback = new MediaBrowserCompat.ConnectionCallback() {
    @Override
    public void onConnected() {
      super.onConnected();
      if (context == null) {
        return;
      }
      // connected is set before the controller is built; a RemoteException errors the subject and
      // logs an analytics event instead of emitting.
      try {
        connected = true;
        connectController(mediaBrowser.getSessionToken());
      } catch (RemoteException e) {
        Log.e("stream", "could not connect media controller: " + e);
        connectSubject.onError(e);
        EventParams params = new EventParams("Crashlytics");
        params.put("msg2", "onConnected: failed:" + e.getMessage());
        logger.track(params);
        return;
      }
      // Emitting only after connectController() means subscribers already have a controller for
      // getTransportControls().
      connectSubject.onNext(mediaBrowser);
    }
  
    @Override
    public void onConnectionSuspended() {
      super.onConnectionSuspended();
      // Only the flag is cleared; the browser is kept, so connectBrowser() hands out the existing
      // subject rather than reconnecting.
      connected = false;
    }
  };
  
  public void attachContainer(ViewGroup container, ViewGroup.LayoutParams layoutParams) {
    // Stores the container and sends its window bounds to the service; a container with zero width
    // or height sends nothing.
    this.container = container;
    showWindowAt(this.container);
  }
  
  public void detachContainer(ViewGroup container) {
    this.container = null;
  }
  
  public MediaControllerCompat.TransportControls getTransportControls() {
    // Returns null when there is no controller, that is before onConnected or after onDestroy().
    if (context == null) {
      return null;
    }
    MediaControllerCompat mediaController = getMediaController();
    if (mediaController == null) {
      return null;
    }
    return mediaController.getTransportControls();
  }
  
  public boolean isConnected() {
    // Stricter than the flag alone: the browser and the controller must both be non-null, which
    // fails after onDestroy().
    return connected && mediaBrowser != null && mediaController != null;
  }
  
  public MediaMetadataCompat getCurrentMetadata() {
    // Each missing piece is reported as an analytics event; a null context or controller returns
    // null at once, while missing metadata is only logged.
    if (context == null) {
      EventParams params = new EventParams("MediaMetadataCompat");
      params.put("Log", "context == null || context.isFinishing");
      params.put("ClassName", "PlaybackPresenter");
      logger.track(params);
      return null;
    }
    MediaControllerCompat controller = getMediaController();
    if (controller == null) {
      EventParams params = new EventParams("MediaMetadataCompat");
      params.put("Log", "controller == null");
      params.put("ClassName", "PlaybackPresenter");
      logger.track(params);
      return null;
    }
    if (controller.getMetadata() == null) {
      EventParams params = new EventParams("MediaMetadataCompat");
      params.put("Log", "controller.getMetadata() == null");
      params.put("ClassName", "PlaybackPresenter");
      logger.track(params);
    }
    return controller.getMetadata();
  }
  
  private void connectController(MediaSessionCompat.Token token) throws RemoteException {
    // The callback reports only later changes, so the current state and metadata are pushed to the
    // view here, each only when non-null and a view is attached.
    MediaControllerCompat controller = new MediaControllerCompat(context, token);
    this.mediaController = controller;
    controller.registerCallback(controllerCallback);
    PlaybackStateCompat state = controller.getPlaybackState();
    if (state != null && getView() != null) {
      getView().setPlaybackState(state);
    }
    MediaMetadataCompat metadata = controller.getMetadata();
    if (metadata != null && getView() != null) {
      getView().setMetadata(metadata);
    }
  }
  
  public MediaControllerCompat getMediaController() {
    return mediaController;
  }
  
  private final MediaControllerCompat.Callback controllerCallback = new MediaControllerCompat.Callback() {
    // Lives as long as this presenter's callback object, so the count carries across tracks.
    int logCounter = 0;
    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
      super.onPlaybackStateChanged(state);
      if (state != null && getView() != null) {
        getView().setPlaybackState(state);
        Log.d("stream", "onPlaybackStateChanged: " + this + " : " + getView());
      }
    }
    
    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
      super.onMetadataChanged(metadata);
      if (metadata != null && getView() != null) {
        getView().setMetadata(metadata);
      }
    }
    
    @Override
    public void onExtrasChanged(Bundle extras) {
      super.onExtrasChanged(extras);
      // Progress is handled only when both keys are present and a view is attached.
      if (extras != null && getView() != null
          && extras.containsKey("current_second")
          && extras.containsKey("duration")) {
        float currentSecond = extras.getFloat("current_second");
        float duration = extras.getFloat("duration");
        // Rejects negative or past-the-end values: current 30 of duration 200 passes, 210 of 200
        // is dropped, and 0 of 0 passes.
        if (currentSecond >= 0 && duration >= 0 && currentSecond <= duration) {
          getView().setProgress(currentSecond, duration);
          // store the play info on five updates in a row, then skip one
          if (logCounter < 5) {
            Preferences.putString("lately_play_song_info", buildPlayInfo(extras));
            logCounter++;
          } else {
            logCounter = 0;
          }
        }
      }
    }
  
    /**
     * JSON 格式
     * {
     *   “youtube_id”: youtube video id,
     *   “title”: song title,
     *   “subtitle”: song subtitle,
     *   “thumbnail”: thumbnail uri,
     *   “playlist_id”: playlist id,
     *   “song_index”: index,
     *   “type”: list type,
     *   “current”: current play second,
     *   “duration”: duration
     * }
     */
    private String buildPlayInfo(Bundle extras) {
      // Builds the JSON described above from the current metadata and these extras. Without a
      // non-empty video ID the object stays empty and "{}" is returned. Any exception, including
      // one from null metadata, is caught, and whatever was already put is returned.
      JSONObject object = new JSONObject();
      MediaMetadataCompat metadata = getCurrentMetadata();
      if (extras != null) {
        try {
          String mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
          String media= metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM);
          CharSequence title = metadata.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE);
          CharSequence subtitle = metadata.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE);
          CharSequence iconUri = metadata.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI);
          // The video ID comes from the media ID key, while the list ID, song index and list type
          // are parsed from the album key.
          String id = MediaUris.parseVideoId(mediaId);
          String playListId = MediaUris.parseRestoreListId(media);
          int songIndex = MediaUris.parseRestoreSongIndex(media);
          String listType = MediaUris.parseRestoreType(media);
          if (!TextUtils.isEmpty(id)) {
            double currentSecond = extras.getFloat("current_second");
            double duration = extras.getFloat("duration");
            object.put("youtube_id", id);
            if (!TextUtils.isEmpty(title)) {
              object.put("title", title.toString());
            }
            if (!TextUtils.isEmpty(subtitle)) {
              object.put("subtitle", subtitle.toString());
            }
            if (!TextUtils.isEmpty(iconUri)) {
              object.put("thumbnail", iconUri.toString());
            }
            // playlist_id is skipped when empty, but song_index, current and duration are put
            // whenever the video ID exists.
            if (!TextUtils.isEmpty(playListId)) {
              object.put("playlist_id", playListId);
            }
            object.put("song_index", songIndex);
            object.put("type", listType);
            object.put("current", currentSecond);
            object.put("duration", duration);
          }
          Log.d("lll", "getPlayStringForm: media id = " + mediaId + " song id = " + id
              + " title = " + title + " subtitle = " + subtitle + " playlist_id = " + playListId
              + " song_index = " + songIndex);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      return object.toString();
    }
    
    @Override
    public void onSessionEvent(String event, Bundle extras) {
      super.onSessionEvent(event, extras);
      // A "stop" session event shows a paused state on the view and then tears the connection down
      // through onDestroy().
      if (event != null && event.equals("stop")) {
        stopPlayback();
      }
    }
  };
  
  private int getStatusBarHeight() {
    // Looks up the platform status_bar_height dimension by name; when it is absent the result is
    // -1, which showWindowAt subtracts, so y 100 becomes 101.
    int resourceId = StreamApplication.getAppContext().getResources()
        .getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      return StreamApplication.getAppContext().getResources().getDimensionPixelSize(resourceId);
    }
    return -1;
  }
  
  public boolean showWindowAt(View anchor) {
    // Sends the service a "Window" intent whose window_location extra holds four floats; returns
    // false only when an anchor has zero width or height, and then sends nothing.
    float[] bounds = new float[4];
    if (anchor == null) {
      // no anchor: fall back to the last saved window position
      bounds[0] = Preferences.getInt("LAST_WINDOW_X", DensityUtils.dpToPx(StreamApplication.getAppContext(), 300.0F));
      bounds[1] = Preferences.getInt("LAST_WINDOW_Y", DensityUtils.dpToPx(StreamApplication.getAppContext(), 60.0F));
      // Without an anchor, the last two values are the float window size and padding instead of
      // width and height; the position defaults are 300dp and 60dp when nothing was saved.
      bounds[2] = FloatWindowSizes.getFloatWindowSize(StreamApplication.getAppContext());
      bounds[3] = FloatWindowSizes.getFloatWindowPadding(StreamApplication.getAppContext());
    } else {
      int[] location = new int[2];
      anchor.getLocationInWindow(location);
      bounds[0] = location[0];
      // Location is window-relative; the status bar height is subtracted unless fullScreen is set.
      bounds[1] = StreamApplication.fullScreen ? location[1] : location[1] - getStatusBarHeight();
      bounds[2] = anchor.getWidth();
      bounds[3] = anchor.getHeight();
      if (bounds[2] == 0 || bounds[3] == 0) {
        return false;
      }
    }
    Intent intent = new Intent();
    intent.putExtra("window_location", bounds);
    intent.setAction("Window");
    PlaybackCommands.sendIntent(context, intent);
    return true;
  }
  
  private void stopPlayback() {
    // Builds a paused state at position 0 with speed 0, so the view stops before onDestroy()
    // disconnects the browser and unregisters the callback.
    getView().setPlaybackState(new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PAUSED,
        0, 0).build());
    onDestroy();
  }
}
