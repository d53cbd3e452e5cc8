/*
 * Runs playback as a foreground media browser service. A PlaybackManager built in onCreate does
 * the playing, and a MediaSessionCompat sends transport controls and media buttons to that
 * manager's callback. onStartCommand tries each intent first as a media-button event, then as a
 * coercion-pause, notification or extra intent, and only then as a play, float-window, size, focus
 * or skin command. The manager reports state, progress and queue readiness back through listener
 * methods. These push it into the session, into the ongoing notification (always under id 17) and
 * to remote queue listeners bound with the player_provider action. A floating playback window is
 * created on first demand and dropped when it reports dismissal.
 */
package com.alpha.stream.playback;

import com.alpha.stream.R;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaButtonReceiver;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.SongParcelable;
import com.alpha.stream.data.SongParcelableWrapper;
import com.alpha.stream.ui.float_playback.FloatPlaybackWindow;

import java.util.List;

import unnamed.AnalyticsManager;
import unnamed.StreamAppComponent;
import unnamed.AppState;
import unnamed.ComponentLocator;
import unnamed.EventParams;
import unnamed.EventTracker;
import unnamed.FloatWindow;
import unnamed.GlobalState;
import unnamed.PlaybackIntentHandler;
import unnamed.LockScreenAlert;
import unnamed.PlaybackControllerWrapper;
import unnamed.MediaUris;
import unnamed.NotificationUtil;
import unnamed.PlaybackCommands;
import unnamed.PlaybackManager;
import unnamed.PlaybackQueueManager;
import unnamed.PlaybackTrace;
import unnamed.Preferences;
import unnamed.QueueInterface;
import unnamed.QueueManager;
import unnamed.ServiceChecker;
import unnamed.SkinManager;
import unnamed.SongLoadListener;
import unnamed.SongSource;
import unnamed.StreamApplication;
import unnamed.ViewAttacher;

public class PlaybackService extends MediaBrowserServiceCompat implements FloatWindow.OnDismissListener, PlaybackIntentHandler,
        PlaybackManager.PlaybackListener, SongLoadListener {

    /**
     * Handed to the floating window so it can place the player view inside its own view group.
     * Both methods forward to the playback manager, so they rely on onCreate having run first.
     */
    public class FloatWindowBinder extends Binder implements ViewAttacher {

        @Override
        public void attachViewWithParams(ViewGroup viewGroup, ViewGroup.LayoutParams layoutParams) {
            playbackController.attachViewWithParams(viewGroup, layoutParams);
        }

        @Override
        public void attachView(ViewGroup viewGroup) {
            playbackController.attachView(viewGroup);
        }
    }

    /**
     * Injected in onCreate; a song carried in a play intent is saved here before playback is
     * requested.
     */
    public SongSource playbackHistory;
    /**
     * Injected queue; this service observes it for song-load callbacks and reads the current index
     * and media id from it.
     */
    public PlaybackQueueManager playQueue;

    private MediaSessionCompat mediaSession;
    private PlaybackManager playbackController;
    private final FloatWindowBinder binder = new FloatWindowBinder();
    private FloatPlaybackWindow floatWindow;
    /**
     * Reused bundle for progress extras pushed to the session; created on the first progress
     * update.
     */
    private Bundle playbackExtras;
    /**
     * Restore-list uri built from the last play command and written into each song's metadata
     * under the album key; empty until a play command arrives.
     */
    private String currentMediaId = "";
    /**
     * Remote listeners registered through serviceStub; RemoteCallbackList drops entries whose
     * process dies.
     */
    private RemoteCallbackList<QueueInterface> songCallbacks = new RemoteCallbackList<>();
    private String logTag = "PlaybackService";
    private EventTracker analytics = AnalyticsManager.getInstance();
    private boolean isForeground = false;

    /**
     * Clients binding with the player_provider action get the queue stub instead of the media
     * browser binder; any other action falls through to the browser service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        String action = intent.getAction();
        if ("action.player_provider".equals(action)) {
            if (playQueue != null && !playQueue.hasObserver(this)) {
                playQueue.hasObserver(this);
            }
            return serviceStub;
        }
        return super.onBind(intent);
    }

    /**
     * Order matters: the queue must be injected before it can be observed, and the playback
     * manager must exist before the session, because the session's callback comes from it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        PlaybackTrace.logServiceCreate();
        StreamAppComponent app = (StreamAppComponent) ComponentLocator.getComponent(getApplicationContext());
        app.inject(this);
        playQueue.registerObserver(this);

        playbackController = new PlaybackManager(this, playQueue, this, this);

        // Create a MediaSessionCompat
        ComponentName mbrComponent = new ComponentName(getApplicationContext(), CustomMediaButtonReceiver.class);
        mediaSession = new MediaSessionCompat(this, "service", mbrComponent, null);
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS);
        mediaSession.setCallback(playbackController.getMediaCallback());

        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        intent.setClass(this, CustomMediaButtonReceiver.class);
        // Request code 0 with no flags; the broadcast targets the same receiver component that was
        // given to the session constructor.
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent, 0);
        mediaSession.setMediaButtonReceiver(pi);
        // Set the session's token so that client activities can communicate with it.
        setSessionToken(mediaSession.getSessionToken());
        // Enters the foreground at creation with a default notification under id 17. Every later
        // startForeground call reuses id 17, so it replaces this notification.
        isForeground = true;
        startForeground(17, NotificationUtil.buildDefaultNotification(getApplicationContext()));//定义前台机制

        Log.e("mytest" ,  "PlaybackService  onCreate " );
    }

    /**
     * Stops playback only when the session is active and not already stopped. The session is
     * released after that check, because the controller is read from it.
     */
    @Override
    public void onDestroy() {
        Log.e("mytest" , "PlaybackService  onDestroy" );

        if (playQueue.hasObserver(this)) {
            playQueue.unregisterObserver(this);
        }
        PlaybackControllerWrapper controller = new PlaybackControllerWrapper(mediaSession.getController(), "undefine");
        if (mediaSession.isActive() && controller.getState() != PlaybackStateCompat.STATE_STOPPED) {
            playbackController.stopPlayback();
        }
        mediaSession.release();
        stopForeground(true);//删除通知
        NotificationUtil.cancelNotification(getApplicationContext());
        super.onDestroy();
        PlaybackTrace.logServiceDestroy();
        Log.d(logTag, "onDestroy: playbackService");
        isForeground = false;
        ServiceChecker.checkRunningService(StreamApplication.getAppContext());
    }

    /**
     * Each handler consumes the intents it recognizes. START_STICKY is returned only when
     * handleStartCommand accepts a command, so media-button, notification and unrecognized intents
     * leave the service non-sticky. Example: an ACTION_NEXT intent makes handleIntent return true,
     * which skips handleStartCommand and yields START_NOT_STICKY.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("mytest", "PlaybackService onStartCommand " + startId + " " + intent + " flags " + flags);

        KeyEvent keyEvent = MediaButtonReceiver.handleIntent(mediaSession, intent);
        if (keyEvent == null && !handleIntent(intent)) {
            if (handleStartCommand(intent)) {//处理开始播放逻辑
                return START_STICKY;
            }
        }
        return START_NOT_STICKY;
    }

    /**
     * Returns true when it consumes the action. The float-window action counts only while the
     * session is active and playing. Size and focus changes always return false, even when they
     * are applied.
     */
    private boolean handleStartCommand(Intent intent) {
        if (intent == null) {
            return false;
        }
        String action = intent.getAction();
        if (mediaSession.isActive() && "action.show_floating_window".equals(action)) {
            if (playbackController.isPlaying()) {
                showFloatWindow();
                return true;
            }
        } else if ("play_song".equals(action) || "play_list".equals(action)) {
            String mediaId = intent.getStringExtra("media_id");
            Log.d(logTag, "handleStartCommand: " + mediaId);
            String listId = "";
            // The scheme of media_id picks the list type. genres_list takes its id from the uri
            // itself. local_list reads PLAY_LIST_ID as a string, or else as a long defaulting to
            // 0, so a long extra 42 gives "42". video becomes genres_list when that string extra
            // is non-empty. Any other scheme is typed video with an empty list id.
            String urlScheme = Uri.parse(mediaId).getScheme();
            String listType;
            if (TextUtils.equals(urlScheme, "genres_list")) {
                listType = urlScheme;
                listId = MediaUris.parseGenresListId(mediaId);
            } else if (TextUtils.equals(urlScheme, "local_list")) {
                listId = intent.getStringExtra("PLAY_LIST_ID");
                if (TextUtils.isEmpty(listId)) {
                    listId = String.valueOf(intent.getLongExtra("PLAY_LIST_ID", 0));
                }
                listType = urlScheme;
            } else if (TextUtils.equals(urlScheme, "video")) {
                listId = intent.getStringExtra("PLAY_LIST_ID");
                if (!TextUtils.isEmpty(listId)) {
                    listType = "genres_list";
                } else {
                    listType = "video";
                }
            } else {
                listType = "video";
            }
            // song_index falls back to 0 when absent, as Bundle.getInt does; the resulting uri
            // later becomes the album field of each song's metadata.
            currentMediaId = MediaUris.buildRestoreListUri(listId, String.valueOf(intent.getExtras().getInt("song_index")), listType);

            // The parceled song is saved to history and removed, so it is not carried in the
            // extras forwarded to playFromMediaId.
            if (intent.hasExtra("song")) {

                SongParcelable parcelable = (SongParcelable) intent.getParcelableExtra("song");
                Song song = parcelable.nextSong();
                playbackHistory.saveSong(song);
                intent.removeExtra("song");
            }

            // Playback goes through the session's own transport controls, so it reaches the
            // manager's media callback like any external command, with the remaining extras
            // attached.
            Intent startIntent = (Intent) intent.clone();
            mediaSession.getController().getTransportControls().playFromMediaId(mediaId, startIntent.getExtras());
            return true;

        } else if ("WINDOW_SIZE_MODE".equals(action)) {
            if (floatWindow != null && floatWindow.isVisible()) {
                floatWindow.updateProgress(intent.getIntExtra("WINDOW_SIZE_MODE", 1));
            }
        } else if ("change_foucs".equals(action)) {
            if (floatWindow != null && floatWindow.isVisible()) {
                floatWindow.setTouchable(intent.getBooleanExtra("change_foucs", false));
            }
        } else if ("change_skin".equals(action)) {
            String skinPath = intent.getStringExtra("skin_pack_name");
            if (TextUtils.isEmpty(skinPath)) {
                SkinManager.getInstance().restoreDefaultSkin((SkinManager.SkinListener) null);
                intent.setAction("ACTION_CLOSE");
                handleNotificationAction(intent);
            } else {
                SkinManager.getInstance().loadSkin(StreamApplication.getAppContext(), skinPath);
            }
            return true;
        }
        return false;
    }

    /**
     * Builds the window once, with the app theme, the session token and the binder. It starts the
     * window's session only if the controller has both metadata and playback state; otherwise it
     * reports a separate error code for each missing piece. Either way the window is shown unless
     * a RemoteException occurred.
     */
    private boolean showFloatWindow() {
        if (floatWindow == null) {
            ContextThemeWrapper themedContext = new ContextThemeWrapper(StreamApplication.getAppContext(), R.style.AppTheme);
            floatWindow = new FloatPlaybackWindow(themedContext, getSessionToken(), binder);
            floatWindow.setListener(this);
        }
        try {
            PlaybackControllerWrapper helper = new PlaybackControllerWrapper(mediaSession.getController(), "undefine");
            MediaMetadataCompat metadata = helper.getMetadata();
            PlaybackStateCompat state = helper.getPlaybackState();

            if (metadata == null || state == null) {
                if (metadata == null) {
                    playbackController.reportError(1002);
                }
                if (state == null) {
                    playbackController.reportError(1003);
                }
            } else {
                floatWindow.startSession();
            }
        } catch (RemoteException e) {
            Log.e("mytest", "Failed to appStart floating window: " + e);
            return false;
        }
        if (floatWindow != null && !floatWindow.isVisible()) {
            floatWindow.show();
        }
        return true;
    }

    /**
     * Only dismisses; the field is cleared in onDismiss, not here.
     */
    private void releaseFloatWindow() {
        if (floatWindow == null) {
            return;
        }
        floatWindow.dismiss();
    }

    @Override
    public void onLoadChildren(String s, Result<List<MediaBrowserCompat.MediaItem>> result) {
        
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // To ensure you are not allowing any arbitrary app to browse your app's contents, you
        // need to check the origin:
        if (!TextUtils.equals(getPackageName(), clientPackageName)) {
            // If the request comes from an untrusted package, return null. No further calls will
            // be made to other media browsing methods.
            return null;
        }
        return new BrowserRoot("__ROOT__", null);
    }


    /**
     * Activates the session on each play request. When the window is absent or hidden, it sends
     * show_floating_window, which handleStartCommand acts on only while the session is active and
     * playing.
     */
    @Override
    public void onPlayRequested() {
        mediaSession.setActive(true);//播放的时候显示在状态栏
        if (floatWindow != null && !floatWindow.isVisible() || floatWindow == null) {
            PlaybackCommands.sendAction(getApplicationContext(), "action.show_floating_window");
        }
    }

    /**
     * Tears down only when the session state is STATE_STOPPED; in any other state the session,
     * notification and window stay in place.
     */
    @Override
    public void onPlaybackEnded() {
        PlaybackControllerWrapper helper = new PlaybackControllerWrapper(mediaSession.getController(), "undefine");
        if (helper.getState() == PlaybackStateCompat.STATE_STOPPED) {
            mediaSession.setActive(false);
            stopForeground(true);
            Log.e("mytest", "onPlaybackStop stopForeground");
            releaseFloatWindow();
            NotificationUtil.cancelNotification(getApplicationContext());
        }
    }

    /**
     * The session receives every state, but stopped and none return before the notification step,
     * so those states never call startForeground. The foreground notification is refreshed only
     * while the screen is unlocked and the session is active.
     */
    @Override
    public void onStateChanged(PlaybackStateCompat newState) {
        mediaSession.setPlaybackState(newState);
        if (newState.getState() == PlaybackStateCompat.STATE_STOPPED || newState.getState() == PlaybackStateCompat.STATE_NONE) {
            return;
        }
        Notification notification = NotificationUtil.updatePlaybackIcon(getApplicationContext(), newState);
        PlaybackControllerWrapper helper = new PlaybackControllerWrapper(mediaSession.getController(), "undefine");
        if (shouldShowNotification() && mediaSession.isActive()) {
            if (notification == null) {
                notification = NotificationUtil.buildNotification(getApplicationContext(), helper.getMetadata(), newState.getState(), false);
            }
            notification = NotificationUtil.updatePlaybackIcon(getApplicationContext(), newState);
            Log.e("mytest", "onPlaybackStateUpdated startForeground");
            startForeground(17, notification);
        }

    }

    /**
     * Overridable gate that is false while the screen is locked; in that case the lock-screen
     * paths post the static notification instead.
     */
    protected boolean shouldShowNotification() {
        return !AppState.isScreenLocked(getApplicationContext());
    }

    /**
     * Skipped while StreamApplication.actionsAllowed is false, which WebViewPlayback clears while
     * a video load is pending. Otherwise it publishes the metadata and posts a notification built
     * with the paused state.
     */
    @Override
    public void onSongReady(int index, Song item) {

        Log.d("stream", "update mediaSession meta data: " + item.getId());
        if (StreamApplication.actionsAllowed) {

            MediaMetadataCompat meta = buildMetadata(item);
            mediaSession.setMetadata(meta);

            if (shouldShowNotification() && mediaSession.isActive()) {

                Notification notification = NotificationUtil.buildNotification(getApplicationContext(), meta,
                        PlaybackStateCompat.STATE_PAUSED, item.isLocal());
                Log.e("mytest", "onCurrentQueueIndexUpdated startForeground");
                startForeground(17, notification);
            }
        }
    }

    /**
     * Maps song fields onto session keys exactly as written: album becomes the video media id, id
     * becomes the display title, title fills both subtitle and author, artist becomes the icon
     * uri, and currentMediaId goes into the album key.
     */
    private MediaMetadataCompat buildMetadata(Song item) {
        MediaMetadataCompat meta = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, MediaUris.buildVideoUri(item.getAlbum()))
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, item.getId())
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, item.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_AUTHOR, item.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, item.getArtist())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, currentMediaId)
                .build();
        return meta;
    }

    /**
     * Binder returned for player_provider binds; listeners registered here receive the current
     * song in onSongsReady.
     */
    private QueueManager.QueueManagerStub serviceStub = new QueueManager.QueueManagerStub() {

        @Override
        public void registerListener(QueueInterface call) throws RemoteException {
            songCallbacks.register(call);
        }

        @Override
        public void unregisterListener(QueueInterface call)
                throws RemoteException {
            songCallbacks.unregister(call);
        }

        // Returns only the current song, labeled with its media id; returns null when the queue
        // has no current id or no song for that id.
        @Override
        public SongParcelableWrapper getQueue() throws RemoteException {
            String mediaId = playQueue.getCurrentMediaId();
            Song item = playQueue.findSongByUri(mediaId);
            if (!TextUtils.isEmpty(mediaId) && item != null) {
                SongParcelableWrapper wrapper = new SongParcelableWrapper();
                wrapper.setLabel(mediaId);
                SongParcelable parcelable = new SongParcelable();
                parcelable.copyFrom(item);
                wrapper.setSong(parcelable);
                return wrapper;
            }
            return null;
        }

    };

    /**
     * Sends the queue's current song to every remote listener. The loop exits on its first pass if
     * the current media id is empty. A RemoteException from one listener ends delivery to the
     * rest. finishBroadcast runs in finally because every beginBroadcast needs a matching finish.
     */
    @Override
    public void onSongsReady(String s, List<Song> list) {
        if (songCallbacks != null) {
            try {
                int count = songCallbacks.beginBroadcast();
                SongParcelable parcelable = new SongParcelable();
                parcelable.copyFrom(list.get(playQueue.getCurrentIndex()));
                String mediaId = playQueue.getCurrentMediaId();
                for (int i = 0; i < count; i++) {
                    if (TextUtils.isEmpty(mediaId)) {
                        break;
                    }
                    songCallbacks.getBroadcastItem(i).enqueue(mediaId, parcelable);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                songCallbacks.finishBroadcast();
            }
        }
    }

    /**
     * Clears the field only when the dismissed window is the one held here, so a stale window
     * cannot drop a newer one; the next showFloatWindow then builds a fresh window.
     */
    @Override
    public void onDismiss(FloatWindow window) {
        if (floatWindow == window) {
            floatWindow = null;
        }
    }

    /**
     * Short-circuit order: coercion pause is checked first, then notification actions;
     * handleExtraIntent always returns false.
     */
    @Override
    public boolean handleIntent(Intent intent) {
        return handleCoercionPause(intent) || handleNotificationAction(intent) || handleExtraIntent(intent);
    }

    /**
     * Any intent with this action is consumed, even when RESULT is false. Only a true RESULT
     * pauses playback. If the session was also active, it is deactivated, the notification is
     * swapped for the static one, and the lock alert is shown unless SHOW_AGAIN_LOCK_ALERT, which
     * defaults to true, has been turned off.
     */
    protected boolean handleCoercionPause(Intent intent) {
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            if ("ACTION_COERCION_PAUSE".equals(intent.getAction())) {
                boolean result = intent.getBooleanExtra("RESULT", false);
                if (result) {
                    playbackController.handlePauseRequest();
                }
                if (result && mediaSession.isActive()) {
                    mediaSession.setActive(false);
                    Log.e("mytest", "handleCommand startForeground lockscreen");
                    startForeground(17, NotificationUtil.buildStaticNotification(StreamApplication.getAppContext()));
                    if (Preferences.getBoolean("SHOW_AGAIN_LOCK_ALERT", true)) {
                        new LockScreenAlert(StreamApplication.getAppContext()).show();
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The same bundle is updated and set again on each tick, so the session extras always carry
     * the latest current_second and duration.
     */
    @Override
    public void onProgressChanged(float currentSecond, float duration) {
        if (playbackExtras == null) {
            playbackExtras = new Bundle();
        }
        playbackExtras.putFloat("current_second", currentSecond);
        playbackExtras.putFloat("duration", duration);
        mediaSession.setExtras(playbackExtras);
    }

    /**
     * Returns true for each recognized action except ACTION_LIKE_SONG, which returns false just as
     * unknown actions do, so later handlers still get the intent.
     */
    private boolean handleNotificationAction(Intent intent) {
        if (intent == null) {
            Log.e("mytest", "handlerNotification intent null");
            return false;
        }
        if (intent.getAction() == null) {
            Log.e("mytest", "handlerNotification action null");
            return false;
        }

        // Runs before the switch, so any non-close action received while the screen is locked
        // first posts the static notification under id 17.
        ensureLockScreenForeground(intent);

        PlaybackControllerWrapper helper = new PlaybackControllerWrapper(mediaSession.getController(), "notification");
        switch (intent.getAction()) {
            case "ACTION_PLAY$PAUSE":
                Log.d("stream", "--------------ACTION_PLAY---------------");
                // Toggle: pauses when playing, and otherwise plays unless the state is
                // STATE_STOPPED, so a stopped session is not restarted from here.
                if (mediaSession.isActive() && helper.getPlaybackState() != null) {
                    if (helper.isPlaying()) {
                        helper.pause();
                    } else {
                        if (helper.getState() != PlaybackStateCompat.STATE_STOPPED) {
                            helper.play();
                        }
                    }
                }
                return true;
            case "ACTION_NEXT":
                Log.d("stream", "--------------NEXT---------------");
                helper.next();
                return true;
            case "ACTION_PREVIOUS":
                Log.d("stream", "--------------PREVIOUS---------------");
                helper.previous();
                return true;
            case "ACTION_PAUSE":
                Log.d("stream", "--------------ACTION_PAUSE---------------");
                if (mediaSession.isActive() && helper.getPlaybackState() != null) {
                    helper.pause();
                }
                return true;
            case "ACTION_LIKE_SONG":
                return false;
            case "ACTION_SLEEP_TIMER":
                // Pauses only while actionsAllowed is set, so the timer does nothing while the web
                // player holds the flag for a pending load.
                if (mediaSession.isActive() && helper.getPlaybackState() != null && StreamApplication.actionsAllowed) {
                    helper.pause();
                }
                return true;
            case "ACTION_CLOSE":
                Log.d("stream", "--------------CLOSE---------------");
                helper.stop();
                NotificationUtil.cancelNotification(getApplicationContext());
                stopSelf();
                // Analytics failures are caught so the close still completes after the service has
                // been told to stop.
                try {
                    analytics.track(new EventParams("FloatWindow")
                            .addString("action","close")
                            .addString("home_state", GlobalState.getStateName())
                            .addString("event_source","notification"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
        }
        return false;
    }

    /**
     * Skips ACTION_CLOSE so that closing does not post a notification it is about to remove.
     */
    protected void ensureLockScreenForeground(Intent intent) {
        if (!"ACTION_CLOSE".equals(intent.getAction())
                && AppState.isScreenLocked(getApplicationContext())) {
            Log.e("stream", "lockScreenNotification startForeground ");
            startForeground(17, NotificationUtil.buildStaticNotification(StreamApplication.getAppContext()));
        }
    }


    private boolean handleExtraIntent(Intent intent) {
        return false;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.d("service", "vCardService onTaskRemoved.");
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(logTag, "onUnbind: " + this);
        return super.onUnbind(intent);
    }

}
