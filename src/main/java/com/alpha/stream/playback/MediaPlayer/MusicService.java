/*
 * Wraps a LocalPlaybackManager in a media session. onCreate builds the session and hands the
 * manager's callback to it, and onStartCommand turns each intent action into either a manager call
 * or a session transport control. The manager reports back through onSongChanged, onPlaybackState
 * and isReady. These publish metadata and state on the session, run the once-a-second progress
 * task, and keep the service in the foreground with a notification. A screen connecting through
 * onGetRoot makes the manager restore the saved list. onDestroy cancels pending work, pauses,
 * gives up audio focus and releases the session.
 */
package com.alpha.stream.playback.MediaPlayer;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.media.datasource.MediaAlbum;
import com.media.datasource.MediaSong;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import unnamed.MediaRepositoryImpl;
import unnamed.NotificationUtil;
import unnamed.Page;
import unnamed.LocalPlaybackManager;

/**
 * Background player of the device's own music. The local-music tabs start it with a list
 * (play_media_songs), an album (play_media_album) or one song of the current list (play_song);
 * the sleep timer sends ACTION_PAUSE and the notification its four buttons. Screens reach it as a
 * media browser: its session carries the song, the state and, once a second while playing, the
 * position and duration in milliseconds.
 */
public class MusicService extends MediaBrowserServiceCompat implements LocalPlaybackManager.PlaybackListener {

    /**
     * Every startForeground call uses this fixed id, so each call replaces the one notification
     * instead of adding another.
     */
    private static final int NOTIFICATION_ID = 18;

    private MediaSessionCompat mediaSession;
    private LocalPlaybackManager playbackManager;
    private AudioManager audioManager;
    /**
     * Created with the service on the main thread, so progressTask runs on the same thread as the
     * session callbacks.
     */
    private final Handler handler = new Handler();
    /**
     * Kept so that a new album request, or onDestroy, can cancel a load that is still running.
     */
    private Subscription albumSubscription;
    /**
     * One Bundle is refilled on every tick and passed to setExtras again.
     */
    private Bundle progressExtras = new Bundle();
    /**
     * Starts as STATE_NONE until the manager first reports a state; onSongChanged reuses it to
     * build the notification when only the song changes.
     */
    private int lastState = PlaybackStateCompat.STATE_NONE;

    /**
     * Publishes position and duration as floats, then posts itself again after 1000 ms only while
     * the manager is playing, so after a pause the chain stops on its own.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            progressExtras.putFloat("current_second", playbackManager.getPosition());
            progressExtras.putFloat("duration", playbackManager.getDuration());
            mediaSession.setExtras(progressExtras);
            if (playbackManager.isPlaying()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mediaSession = new MediaSessionCompat(this, "MusicService");
        // Lets the session receive media buttons and transport controls, which the manager's
        // callback handles.
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        // The service is both the context and the listener, so the manager's reports land in
        // onSongChanged, onPlaybackState and isReady.
        playbackManager = new LocalPlaybackManager(this, this);
        mediaSession.setCallback(playbackManager.getMediaSessionCallback());
        // Publishing the token is what lets browser clients connect to this session.
        setSessionToken(mediaSession.getSessionToken());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without an action, does nothing; START_NOT_STICKY tells the system
        // not to recreate the service after killing it.
        if (intent == null || intent.getAction() == null) {
            return START_NOT_STICKY;
        }
        // Controls sent this way pass through the session callback, so the notification buttons
        // take the same path as a screen's buttons.
        MediaControllerCompat.TransportControls controls = mediaSession.getController().getTransportControls();
        switch (intent.getAction()) {
            case "play_media_songs": {
                ArrayList<MediaSong> songs = intent.getParcelableArrayListExtra("play_songs");
                MediaSong song = intent.getParcelableExtra("play_song");
                // A missing or empty list is ignored. When a song is also given, the list is set
                // with that song selected; otherwise only the list is set.
                if (songs != null && !songs.isEmpty()) {
                    if (song != null) {
                        playbackManager.setPlaylistAndSong(songs, song);
                    } else {
                        playbackManager.setPlaylist(songs);
                    }
                }
                break;
            }
            case "play_media_album": {
                MediaAlbum album = (MediaAlbum) intent.getSerializableExtra("play_album");
                if (album != null) {
                    playAlbum(album);
                }
                break;
            }
            case "play_song": {
                // This song arrives as a Serializable under the key play_index, while
                // play_media_songs reads Parcelable extras.
                MediaSong song = (MediaSong) intent.getSerializableExtra("play_index");
                if (song != null) {
                    playbackManager.selectSong(song);
                }
                break;
            }
            case "ACTION_PAUSE":
                // Calls the manager directly, where the notification actions below go through the
                // session controller.
                playbackManager.pause();
                break;
            case "ACTION_PLAY$PAUSE":
                // One button toggles: the current isPlaying value decides whether pause or play is
                // sent.
                if (playbackManager.isPlaying()) {
                    controls.pause();
                } else {
                    controls.play();
                }
                break;
            case "ACTION_NEXT":
                controls.skipToNext();
                break;
            case "ACTION_PREVIOUS":
                controls.skipToPrevious();
                break;
            case "ACTION_CLOSE":
                // Stops playback, removes the notification and ends the service, whose onDestroy
                // then releases the session.
                controls.stop();
                stopForeground(true);
                stopSelf();
                break;
            default:
                break;
        }
        return START_NOT_STICKY;
    }

    /**
     * Loads the album's songs from the device and plays them from the first one.
     */
    private void playAlbum(MediaAlbum album) {
        // Cancelling the earlier load keeps a slow, older result from replacing the newer album's
        // list.
        if (albumSubscription != null) {
            albumSubscription.unsubscribe();
        }
        // Songs are read on the io scheduler and delivered on the main thread, where the manager
        // and session are used.
        albumSubscription = new MediaRepositoryImpl(getApplicationContext()).getSongs(album)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Page<MediaSong>>() {
                    @Override
                    public void call(Page<MediaSong> page) {
                        List<MediaSong> songs = new ArrayList<>(page.getItems());
                        // An album with no songs leaves the current list unchanged.
                        if (!songs.isEmpty()) {
                            playbackManager.setPlaylist(songs);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed load is only logged and nothing is played.
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onSongChanged(MediaSong item) {
        String artist = item.getArtist();
        // The song's url serves as media id, and the artist fills both the subtitle and the
        // author.
        MediaMetadataCompat metadata = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, item.getUrl())
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, item.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, artist)
                .putString(MediaMetadataCompat.METADATA_KEY_AUTHOR, artist)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, item.getCoverUrl())
                .build();
        mediaSession.setMetadata(metadata);
        // The session becomes active only on the first play, so no notification appears before
        // then; afterwards each new song rebuilds it with the last state.
        if (mediaSession.isActive()) {
            startForeground(NOTIFICATION_ID, buildNotification(lastState));
        }
    }

    @Override
    public void onPlaybackState(PlaybackStateCompat stateCompat) {
        mediaSession.setPlaybackState(stateCompat);
        lastState = stateCompat.getState();
        // Any pending run is dropped before a new one is posted, so at most one progress chain
        // runs at a time.
        handler.removeCallbacks(progressTask);
        // Playing activates the session, publishes progress at once and puts the service in the
        // foreground.
        if (lastState == PlaybackStateCompat.STATE_PLAYING) {
            mediaSession.setActive(true);
            handler.post(progressTask);
            startForeground(NOTIFICATION_ID, buildNotification(lastState));
        } else if (lastState == PlaybackStateCompat.STATE_PAUSED && mediaSession.isActive()) {
            // Rebuilt first so that the notification left behind shows the paused state.
            startForeground(NOTIFICATION_ID, buildNotification(lastState));
            // Paused, the service may be stopped; the notification stays until closed.
            stopForeground(false);
        }
    }

    /**
     * The player may start only while this app holds the audio focus.
     */
    @Override
    public boolean isReady() {
        // The request is made on every call with a null listener, so no focus-change callbacks
        // arrive; only a granted request answers true.
        return audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * The notification reads the metadata back from the session controller, so it reflects the
     * last setMetadata call.
     */
    private Notification buildNotification(int state) {
        // The buttons send their actions to this service rather than to the web player.
        return NotificationUtil.buildNotificationForComponent(getApplicationContext(),
                mediaSession.getController().getMetadata(), state, true,
                new ComponentName(getApplicationContext(), MusicService.class));
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // Only this app's own screens may connect.
        if (!TextUtils.equals(getPackageName(), clientPackageName)) {
            // Returning null refuses the connection.
            return null;
        }
        // A screen that connects gets the list of the last run back, prepared but not playing.
        // Not in onCreate: the restore answers later and would replace the list a play command
        // that started the service has just set.
        playbackManager.restoreState();
        // A root with no extras; onLoadChildren answers every parent with an empty list, so
        // clients work through the session, not by browsing.
        return new BrowserRoot("__ROOT__", null);
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
        result.sendResult(new ArrayList<MediaBrowserCompat.MediaItem>());
    }

    @Override
    public void onDestroy() {
        // The progress chain and the album load are stopped before the session is released, so
        // neither touches it afterwards.
        handler.removeCallbacks(progressTask);
        if (albumSubscription != null) {
            albumSubscription.unsubscribe();
        }
        playbackManager.pause();
        audioManager.abandonAudioFocus(null);
        mediaSession.setActive(false);
        mediaSession.release();
        super.onDestroy();
    }

}
