/*
 * Connects media-session commands to a Player built by reflection in the constructor, and turns
 * player events back into PlaybackStateCompat updates for a PlaybackListener. Each play, skip or
 * completion asks the PlaybackQueueManager for an rx Observable of the song to play. subscribeSong
 * keeps at most one such subscription, and songObserver starts the player, informs the queue and
 * records playback counts. Headset and screen-lock receivers are registered in the constructor and
 * on every non-stopped state update, guarded by flags so each is registered once. releasePlayback
 * unregisters them, clears the flags and drops the queue session.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alpha.stream.R;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.item.LocalLikedSong;
import com.alpha.stream.data.item.LocalSong;

import java.lang.reflect.Constructor;
import java.util.Map;

import rx.schedulers.Schedulers;
import rx.functions.Action1;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;

/**
 * Controls wiring between the Player object, which does the actual playback, and the media session callbacks.
 */
public class PlaybackManager implements Player.PlayerListener, ViewAttacher {

    /**
     * Listener interface to listen for important events during playback.
     */
    public interface PlaybackListener {
        void onPlayRequested();

        void onProgressChanged(float currentPos, float songLength);

        void onStateChanged(PlaybackStateCompat state);

        void onPlaybackEnded();
    }

    /**
     * Source of every song this manager plays; its session is cleared by releasePlayback.
     */
    private final PlaybackQueueManager queue;
    private final PlaybackListener listener;
    /**
     * A single instance is handed out by getMediaCallback, so every session command reaches this
     * manager.
     */
    private final MediaCallback mediaCallback = new MediaCallback();
    /**
     * Built reflectively in the constructor and then wrapped in PlayerWrapper; it stays null if
     * the reflective lookup throws before the assignment.
     */
    private Player player;

    /**
     * Last whole-number position passed to the listener; onPositionChanged compares against it to
     * drop updates that fall within the same unit.
     */
    int lastPosition = 0;

    /**
     * Receives the player's events, the onStart call when a song starts and every code sent
     * through reportError.
     */
    private PlaybackStateListener playerEventHandler;

    private PlaybackIntentHandler playerConfig;
    /**
     * Holds the value of the last "playback_source" extra read by logPlaySource, even when that
     * value is empty.
     */
    private String playSource;

    private Context context;
    /**
     * Assigned by PlaybackManagerMembersInjector during component.inject in the constructor;
     * history playlists for genres requests are written through it.
     */
    LocalDao playHistory;

    public MediaSessionCompat.Callback getMediaCallback() {
        return mediaCallback;
    }

    /**
     * Full teardown, the same path a media-session stop takes.
     */
    public void stopPlayback() {
        releasePlayback(null);
    }

    @Override
    public void onCompleted() {
        // Integer.MAX_VALUE is mapped per play pattern in PlaybackQueueManager.getSongAtOffset:
        // pattern 2 gives offset 0 and replays the current index, pattern 1 moves one forward, and
        // pattern 0 picks a random index.
        subscribeSong(queue.getSongAtOffset(Integer.MAX_VALUE));
    }

    @Override
    public void onStateChanged(int state) {
        // The int argument is not used; the state is read back from the player inside
        // updatePlaybackState.
        updatePlaybackState(null);
    }

    @Override
    public void onError(int errorState) {
        Log.d("isAllowAction", "onPlaybackErrorState: " + errorState);
        // States 0, 1 and 2 only re-enable user actions and persist that flag. State 3 also skips
        // one song forward, unless the queue is empty or already at its last index; for example,
        // with 4 songs at index 3 nothing is skipped.
        switch (errorState) {
            case 2:
            case 0:
            case 1:
                StreamApplication.actionsAllowed = true;
                Preferences.putBoolean("is_allow_action", true);

                break;
            case 3:
                StreamApplication.actionsAllowed = true;
                Preferences.putBoolean("is_allow_action", true);
                if (queue.getPlaylist().size() > 0 && queue.getCurrentIndex() != queue.getPlaylist().size() - 1) {
                    subscribeSong(queue.getSongAtOffset(1));
                }
                break;
        }
    }

    @Override
    public void onPositionChanged(float pos, float duration) {
        // The cast truncates, so for pos 12.3 then 12.8 only the first reaches the listener, and
        // 13.1 is sent again.
        if (lastPosition != (int)pos) {
            lastPosition = (int)pos;
            listener.onProgressChanged(pos, duration);
        }
    }

    @Override
    public void attachViewWithParams(ViewGroup parent, ViewGroup.LayoutParams params) {
        // Moves the player view into parent. When the player has no view it returns before any
        // broadcast or view change.
        View view = player.getPlayerView();
        if (view == null) {
            return;
        }

        // The local broadcast carries only the hashCode of the new parent, so receivers can
        // compare containers without holding a reference.
        Intent intent = new Intent("player_parent_changed");
        intent.putExtra("player_parent", parent.hashCode());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        // A View can have only one parent, and addView on a view that still has a parent throws
        // IllegalStateException, so the old parent gives it up first.
        if (view.getParent() != null) {
            Log.d("stream", "auto remove playerView from parent: " + view.getParent().getClass().getSimpleName());
            ((ViewGroup) view.getParent()).removeView(view);
        }
        Log.d("stream", "add playerView to parent: " + parent.getClass().getSimpleName());
        parent.addView(view, params);
    }

    @Override
    public void attachView(ViewGroup parent) {
        // Removes the player view from parent, but only when parent is the view's current parent;
        // any other container is logged and left untouched.
        View view = player.getPlayerView();
        if (view == null) {
            return;
        }
        if (parent != view.getParent()) {
            Log.d("stream", "ignore detach request");
            return;
        }
        Log.d("stream", "remove playerView from parent: " + parent.getClass().getSimpleName());
        parent.removeView(view);
    }

    public boolean isPlaying() {
        // True for every state except STATE_STOPPED, so a paused player also counts as playing.
        return player.getState() != PlaybackStateCompat.STATE_STOPPED;
    }

    public void handlePauseRequest() {
        Log.d("stream", "handlePauseRequest: mState=" + player.getState());
        // The pending song load is cancelled first, so a load that finishes after the pause cannot
        // call playSong and restart playback.
        unsubscribeSong();
        player.pause();
    }

    private void releasePlayback(Throwable error) {
        // Order is: cancel the pending load, destroy the player view, tell the listener playback
        // ended, clear the queue session, then unregister the receivers.
        unsubscribeSong();
        player.destroyView(true);
        listener.onPlaybackEnded();
        queue.releaseSession();

        // Resetting the flags lets registerReceivers create and register fresh receivers on the
        // next non-stopped state.
        if (lockScreenReceiver != null && lockScreenRegistered){
            context.unregisterReceiver(lockScreenReceiver);
            Log.i("stream", "PlaybackManager" + ": cancellation of lock screen broadcast");
            lockScreenReceiver = null;
            lockScreenRegistered = false;
        }
        if (headsetReceiver != null && headsetRegistered){
            context.unregisterReceiver(headsetReceiver);
            Log.i("stream", "PlaybackManager" + ": cancellation of lock screen broadcast");
            headsetReceiver = null;
            headsetRegistered = false;
        }
    }

    /**
     * Each flag is true while its receiver is registered; registerReceivers checks it to avoid
     * registering twice, and releasePlayback checks it before unregistering.
     */
    private boolean lockScreenRegistered;
    private boolean headsetRegistered;
    private LockScreenReceiver lockScreenReceiver;
    private HeadsetReceiver headsetReceiver;

    private void updatePlaybackState(Throwable error) {
        // Starts from the player's own state and overrides it with STATE_ERROR plus the
        // throwable's message when error is non-null; position is reported as unknown, at speed 1,
        // stamped with elapsed realtime.
        int state = player.getState();
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();

        if (error != null) {
            state = PlaybackStateCompat.STATE_ERROR;
            stateBuilder.setErrorMessage(error.getMessage());
        }

        stateBuilder.setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f, SystemClock.elapsedRealtime());

        // Only the playing and paused states advertise transport actions, differing in PAUSE
        // versus PLAY; every other state, including error, is built with no actions.
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            stateBuilder.setActions(PlaybackStateCompat.ACTION_PAUSE |
                    PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                    PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                    PlaybackStateCompat.ACTION_PLAY_PAUSE);
        } else if (state == PlaybackStateCompat.STATE_PAUSED) {
            stateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY |
                    PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                    PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                    PlaybackStateCompat.ACTION_PLAY_PAUSE);
        }

        // Any state but stopped re-registers receivers; while the flags are set this does nothing.
        if (state != PlaybackStateCompat.STATE_STOPPED) {
            registerReceivers();
        }

        listener.onStateChanged(stateBuilder.build());
    }

    /**
     * Success handler for every song subscription, and also called directly by the fast paths in
     * onPlayFromMediaId.
     */
    private final Action1<Song> songObserver = new Action1<Song>() {
        @Override
        public void call(Song song) {
            if (song != null) {
                Log.d("stream", "got song info: " + song.getId() + " " + song.getArtist());

                player.playSong(song);
                // Index -1 makes the queue's onSongReady only notify its observers, without asking
                // the queue to load more songs.
                queue.onSongReady(-1, song);
                listener.onPlayRequested();

                // Persisted running count of started songs: a stored 41 becomes 42, and 42 is
                // saved, formatted for the PlaybackCount event and passed to the new-user logger.
                int playbackCount = Preferences.getInt("PLAYBACK_COUNT", 0);
                playbackCount++;
                Preferences.putInt("PLAYBACK_COUNT", playbackCount);
                Map<String, String> properties = new EventParams("PlaybackCount");
                properties.put("PlaybackCount", DurationFormatter.formatCount(playbackCount));
                AnalyticsManager.getInstance().track(properties);

                NewUserPlaybackCountLogger.logPlaybackCount(context, playbackCount);

                if (playerEventHandler != null) {
                    playerEventHandler.onStart(song.getAlbum());
                }

            } else {
                // not get song info
                reportError(1000);
            }
        }
    };

    /**
     * Error path of every song subscription; the failure becomes a STATE_ERROR update carrying the
     * exception message.
     */
    private final Action1<Throwable> errorObserver = new Action1<Throwable>() {
        public void call(Throwable e) {
            Log.d("stream", "Failed to get song info: " + e);
            updatePlaybackState(e);
        }
    };
    /**
     * The one in-flight song load, set by subscribeSong and cancelled and cleared by
     * unsubscribeSong.
     */
    private Subscription songSubscription;

    public PlaybackManager(Context context, PlaybackQueueManager queue, PlaybackListener listener,
                           PlaybackIntentHandler config) {
        this.context = context;
        this.queue = queue;
        this.listener = listener;
        this.playerConfig = config;
        // Injection runs first, so playHistory is set before any media command can arrive.
        StreamAppComponent component = (StreamAppComponent) ComponentLocator.from(context.getApplicationContext());
        component.inject(this);
        try {
            // The player class is looked up under the "webview_playback" key and must have a
            // public constructor taking a Context; the application context is passed.
            Constructor<?> playerConstructor = ComponentRegistry.get("webview_playback").getConstructor(Context.class);
            this.player = (Player) playerConstructor.newInstance(context.getApplicationContext());
            player = new PlayerWrapper(player,
                    ((AppComponent) ComponentLocator.from(context.getApplicationContext())).getAnalyticsTracker());
            playerEventHandler = new PlaybackStateListener(((AppComponent) ComponentLocator.from(
                    context.getApplicationContext())).getAnalyticsTracker(), this);
            // The handler is attached before createView, so events raised while the view is built
            // already reach it.
            player.setListener(playerEventHandler);
            // The player view is created before the receivers are registered.
            player.createView();

            registerReceivers();
        }
        catch (Exception e) {
            // Any failure in the steps above is printed and swallowed, leaving each field assigned
            // after the failing step null.
            e.printStackTrace();
        }
    }

    private void unsubscribeSong() {
        if (songSubscription != null) {
            songSubscription.unsubscribe();
            songSubscription = null;
        }
    }

    private void subscribeSong(final Observable<Song> req) {
        // A null request, which getSongAtOffset returns when there is no playlist, is ignored and
        // the current subscription keeps running.
        if (req == null) {
            return;
        }

        // Cancels the earlier load so only the newest request drives the player.
        unsubscribeSong();

        // In RxJava the subscribeOn nearest the source decides where subscription starts, so for
        // loads built in onPlayFromMediaId the io scheduler set there still applies.
        songSubscription = req.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this.songObserver, this.errorObserver);
    }

    /**
     * Receives transport commands from the media session; every command except pause and stop
     * first passes ensureNetworkAvailable.
     */
    class MediaCallback extends MediaSessionCompat.Callback {

        @Override
        public void onPlay() {
            super.onPlay();

            if (!ensureNetworkAvailable()) {
                return;
            }

            // With no playlist the queue emits a single null, which songObserver turns into
            // reportError(1000).
            subscribeSong(queue.getCurrentSong());

        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            super.onPlayFromMediaId(mediaId, extras);

            // The play source is logged before the actionsAllowed check, so it is recorded even
            // when the request is then dropped.
            logPlaySource(extras);

            if (!StreamApplication.actionsAllowed) {
                return;
            }

            Log.d("stream", "onPlayFromMediaId: " + mediaId);

            if (!ensureNetworkAvailable()) {
                return;
            }

            final Uri uri = Uri.parse(mediaId);
            String scheme = uri.getScheme();

            // Fast paths: when the current queue already holds a matching song, it is played at
            // once without loading. For "video" ids a LocalLikedSong match is not played here and
            // falls through to loadMedia.
            if ("video".equals(scheme)) {

                Song song = queue.findSongByMediaId(mediaId);
                if (song != null && !(song instanceof LocalLikedSong)) {
                    songObserver.call(song);
                    return;
                }
            }

            String localSongId = uri.getQueryParameter("local_song_id");
            // local_list ids take this path only with a non-empty local_song_id parameter and a
            // LocalSong match.
            if ("local_list".equals(scheme) && !TextUtils.isEmpty(localSongId)) {
                Song song = queue.findSongByMediaId(mediaId);
                if (song != null && song instanceof LocalSong) {
                    songObserver.call(song);
                    return;
                }
            }

            String genresListId = uri.getQueryParameter("genres_list_item_id");
            // genres_list ids need a non-empty genres_list_item_id parameter; a match of any song
            // type is played.
            if ("genres_list".equals(scheme) && !TextUtils.isEmpty(genresListId)) {
                Song song = queue.findSongByMediaId(mediaId);
                if (song != null) {
                    songObserver.call(song);
                    return;
                }
            }

            // Otherwise the queue loads the id on the io scheduler and delivers the song on the
            // main thread.
            Observable<Song> songLoad = queue.loadMedia(mediaId, extras)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .doOnNext(new Action1<Song>() {
                        public void call(Song loadedSong) {
                            if (loadedSong != null) {
                                // When the id carries genres_list_id, each loaded song also stores
                                // a history playlist named by that value. Its channel id is the
                                // playlist_title extra, or the song id when that is empty, and its
                                // id is the current time in milliseconds.
                                String label = uri.getQueryParameter("genres_list_id");
                                if (!TextUtils.isEmpty(label)) {
                                    String playlistTitle;
                                    if (TextUtils.isEmpty(playlistTitle = extras.getString("playlist_title"))) {
                                        playlistTitle = loadedSong.getId();
                                    }
                                    PlaylistItem playlist = new PlaylistItem();
                                    playlist.setId(System.currentTimeMillis());
                                    playlist.setDescription(loadedSong.getArtist());
                                    playlist.setChannelId(playlistTitle);
                                    playlist.setName(label);
                                    playlist.setUrl("history_playlist");
                                    playHistory.insertOnlinePlayList(playlist);
                                }
                            }
                        }
                    });

            subscribeSong(songLoad);
        }

        @Override
        public void onPause() {
            super.onPause();
            handlePauseRequest();
        }

        @Override
        public void onStop() {
            super.onStop();
            // A session stop releases the player view, the queue and the receivers.
            releasePlayback(null);
        }

        @Override
        public void onSkipToNext() {
            super.onSkipToNext();

            if (!ensureNetworkAvailable()) {
                return;
            }

            skipSong(1);
        }

        @Override
        public void onSkipToPrevious() {
            super.onSkipToPrevious();

            if (!ensureNetworkAvailable()) {
                return;
            }

            skipSong(-1);

        }

        /**
         * The network check is repeated here, which is harmless for the skip callbacks. Skipping
         * does nothing while actionsAllowed is false.
         */
        private void skipSong(int offset) {
            if (!ensureNetworkAvailable()) {
                return;
            }
            if (StreamApplication.actionsAllowed) {
                // The offset of 1 or -1 is resolved against the stored play pattern by
                // getSongAtOffset, so in shuffle mode either direction picks a random song.
                subscribeSong(queue.getSongAtOffset(offset));
            }
        }

        @Override
        public void onSeekTo(long pos) {
            super.onSeekTo(pos);

            if (!ensureNetworkAvailable()) {
                return;
            }
            // Seeking goes straight to the player and does not touch the queue or the song
            // subscription.
            player.seekTo(pos);
        }

        @Override
        public void onCustomAction(String action, Bundle extras) {
            super.onCustomAction(action, extras);

            if (!ensureNetworkAvailable()) {
                return;
            }

            // Only the "hd" action is handled, and only when both the quality and isHd extras are
            // present; any other action is ignored.
            if ("hd".equals(action) && extras.containsKey("quality")
                && extras.containsKey("isHd")) {
                int quality = extras.getInt("quality");
                boolean isHd = extras.getBoolean("isHd");
                player.setQuality(quality, isHd);
            }
        }

    }

    private boolean ensureNetworkAvailable(){
        // The gate returns OverlayPermission.canDrawOverlays(). When that is false it shows the
        // check_net_connect_toast string, parsed as HTML, as a short toast, and the calling
        // command stops.
        boolean canDrawOverlays = OverlayPermission.canDrawOverlays();
        if (!canDrawOverlays) {
            Toast.makeText(context, Html.fromHtml(context.getResources().getString(R.string.check_net_connect_toast)), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void registerReceivers() {
        // Each receiver is created and registered only while its flag is false, so calls from the
        // constructor and from state updates register each one once until releasePlayback clears
        // the flags.
        if (!headsetRegistered){
            headsetReceiver = new HeadsetReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_HEADSET_PLUG);
            context.registerReceiver(headsetReceiver, filter);
            Log.i("stream", "PlaybackManager" + ": registry headsetPlug broadcast");
            headsetRegistered = true;
        }
        if (!lockScreenRegistered){
            lockScreenReceiver = new LockScreenReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            context.registerReceiver(lockScreenReceiver, filter);
            Log.i("stream", "PlaybackManager" + ": registry lock screen broadcast");
            lockScreenRegistered = true;
        }
    }

    public class LockScreenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A new PauseBroadcaster is made for each broadcast. Screen off sets lockEnabled and
            // dispatches pause(true). ACTION_USER_PRESENT, sent once the user unlocks, clears
            // lockEnabled and dispatches pause(false). Both pass playerConfig.
            PauseDispatcher dispatcher = new PauseBroadcaster();
            switch (intent.getAction()) {
                case Intent.ACTION_SCREEN_OFF:
                    AppState.lockEnabled = true;
                    dispatcher.dispatchPause(true, playerConfig);
                    break;
                case Intent.ACTION_USER_PRESENT:
                    AppState.lockEnabled = false;
                    dispatcher.dispatchPause(false, playerConfig);
                    break;
                default:
                    break;
            }
        }
    }

    public class HeadsetReceiver extends BroadcastReceiver {

        // the first broadcast received after registration is ignored
        private boolean skipFirstEvent;

        @Override
        public void onReceive(Context context, Intent intent) {
            // ACTION_HEADSET_PLUG is a sticky broadcast, so registering delivers the current plug
            // state at once; this flag drops that first delivery so only later plug changes act.
            if (!skipFirstEvent) {
                skipFirstEvent = true;
                return;
            }
            // A state extra of 0 means the headset was unplugged; playback is paused then, but
            // only when a player view exists and the player reports it is playing.
            if (intent.hasExtra("state") && intent.getIntExtra("state", 0) == 0) {
                if (player != null && player.getPlayerView() != null) {

                    if (player.isPlaying()) {
                        player.pause();
                    }
                }
            }
        }
    }

    private void logPlaySource(Bundle extras) {
        // Any exception while reading extras or tracking is printed and swallowed, so a play
        // request continues to the actionsAllowed check.
        try {
            Log.e("stream", "start logPlaySourceEvent: " + Thread.currentThread() + " :"+extras);
            if (extras != null && extras.containsKey("playback_source")) {
                playSource = extras.getString("playback_source");
                if (!TextUtils.isEmpty(playSource)) {
                    // A non-empty source other than "Detail" sends a PlaybackSource_v2 event, and
                    // also goes to the new-user logger when AppUtils.isCheckDue holds.
                    if (!TextUtils.equals(playSource, "Detail")){
                        Map<String, String> properties = new EventParams("PlaybackSource_v2");
                        properties.put("playback_source", getPlaySource());
                        AnalyticsManager.getInstance().track(properties);
                        if(AppUtils.isCheckDue(StreamApplication.getAppContext())) {
                            NewUserPlaySourceLogger.logPlaySource(getPlaySource());
                        }
                    }
                    // PlaybackTimer receives "Detail:hand" for the Detail source and a fixed
                    // first-play label for any other non-empty source.
                    if(TextUtils.equals(playSource, "Detail")){
                        PlaybackTimer.setPlaySource(playSource+":hand");
                    }else{
                        PlaybackTimer.setPlaySource("first" +"_"+"play"+"_"+"source");
                    }
                    Log.e("stream", "doing logPlaySourceEvent: " + Thread.currentThread() + " :"+extras);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("stream", "end logPlaySourceEvent: " + Thread.currentThread() + " :"+extras);
    }
    public String getPlaySource() {
        // Null until a request carrying a "playback_source" extra has been logged.
        return playSource;
    }

    /**
     * Sends the code through onError of the event handler. Nothing happens if the player
     * failed to build during construction.
     */
    public void reportError(int code) {
        if (playerEventHandler != null) {
            playerEventHandler.onError(code);
        }
    }
}
