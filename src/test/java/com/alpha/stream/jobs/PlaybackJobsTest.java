/*
 * Drives PlaybackService and MusicService through the app's own entry points under Robolectric,
 * and checks what they do. A click in HomeActivity records a start intent, startService runs it
 * through the real service lifecycle, and deliver hands every later intent the app sends to
 * PlaybackService back to that same instance. Results are read through a MediaControllerCompat on
 * the session token and through reflection into the player view. The test server starts once per
 * class, and static flags are reset before each test. Preferences written here outlive a test.
 * play or startService must run before controller, playerView or openFloatWindow, because those
 * read the service field.
 */
package com.alpha.stream.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alpha.stream.R;
import com.alpha.stream.TestServer;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.SongParcelable;
import com.alpha.stream.data.item.LatelySong;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.playback.MediaPlayer.MusicPlayActivity;
import com.alpha.stream.playback.MediaPlayer.MusicService;
import com.alpha.stream.playback.PlaybackService;
import com.alpha.stream.ui.float_playback.FloatView;
import com.alpha.stream.ui.float_playback.detail.DetailView;
import com.alpha.stream.ui.home.HomeActivity;
import com.media.datasource.MediaSong;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import rx.Observable;
import unnamed.AppState;
import unnamed.MediaIdResolver;
import unnamed.MediaUris;
import unnamed.Page;
import unnamed.PlaybackPattern;
import unnamed.PlaybackQueueManager;
import unnamed.Preferences;
import unnamed.StreamApplication;

/**
 * Playing songs on the stub server: a click starts PlaybackService, whose session, queue, player
 * stand-in and notification are then driven as the app and the system drive them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {InProcessMediaSessions.RealController.class, InProcessMediaSessions.Manager.class})
public class PlaybackJobsTest {
    // Its shadow records every started service and activity instead of running them; clickSong and
    // deliver drain that record.
    private final Application app = RuntimeEnvironment.getApplication();
    // Rebuilt for each test in setUp; its handleIntent is where song clicks and restore requests
    // enter.
    private HomeActivity home;
    // Stays null until a test builds PlaybackService, so the cleanup and every player helper
    // depend on a test having started it first.
    private PlaybackService service;

    @BeforeClass
    public static void server() throws Exception {
        // Serves the pages and related songs that the queues and searches read, for the whole
        // class.
        TestServer.start();
    }

    @Before
    public void setUp() {
        // Lets the service add its floating window; without this, openFloatWindow finds no
        // FloatView.
        ShadowSettings.setCanDrawOverlays(true);
        // Static, so a value left by an earlier test would carry over; settle later waits for this
        // flag to return to true.
        StreamApplication.actionsAllowed = true;
        // Static like the flag above, so it is reset before each test.
        AppState.lockEnabled = false;
        // setup() takes the activity through create, start and resume, and idle() then runs what
        // it posted.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        // Drops services started while the home screen opened, so the next getNextStartedService
        // returns the click's intent.
        shadowOf(app).clearStartedServices();
    }

    /**
     * A floating window left open would still hear the next test's broadcasts (its receiver sits
     * in the process-wide LocalBroadcastManager), so it is dismissed as the service dismisses it.
     */
    @After
    public void dismissFloatingWindow() {
        // Only tests that built a service have a window to release.
        if (service != null) {
            // The call is made by name through reflection, then the looper runs its posted work.
            ReflectionHelpers.callInstanceMethod(service, "releaseFloatWindow");
            idle();
        }
    }

    @Test
    public void job16_songClickPlaysTheSongWithRelatedSongsQueued() throws Exception {
        // The click starts nothing by itself; the returned intent is what the app asked the system
        // to start.
        Intent start = clickSong("NightOwl002", "Neon Rain", "The Night Owls");
        assertEquals("play_song", start.getAction());
        // The media id is built from the clicked song's id, in the scheme the resolver in
        // mediaIds_ accepts.
        assertEquals("video://youtube.com?video=NightOwl002", start.getStringExtra("media_id"));
        // The intent goes through create and onStartCommand, and the call returns once this video
        // plays.
        startService(start, "NightOwl002");

        // The queue: the song, then its related songs from the watch page.
        assertEquals("[NightOwl002, NightOwl001, NightOwl003, NightOwl004, Kestrel0001, AuroraLn001]", queueIds());
        MediaControllerCompat controller = controller();
        assertEquals("Neon Rain", controller.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE));
        assertEquals("The Night Owls", controller.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE));
        // The album metadata key carries a restore URI, whose type is parsed back out here.
        assertEquals("video", MediaUris.parseRestoreType(controller.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_ALBUM)));
        assertEquals(PlaybackStateCompat.STATE_PLAYING, controller.getPlaybackState().getState());
        // The foreground notification's ticker shows the song title.
        assertEquals("Neon Rain", String.valueOf(shadowOf(service).getLastForegroundNotification().tickerText));
    }

    @Test
    public void job19_notificationButtonsPauseSkipCloseAndOpenTheApp() throws Exception {
        play("NightOwl002", "Neon Rain", "The Night Owls");
        // The same Notification is used for every tap below; tap inflates its RemoteViews afresh
        // each time.
        Notification notification = shadowOf(service).getLastForegroundNotification();

        tap(notification, R.id.playpause);
        // Pausing passes through the session and worker threads, so the test polls for it rather
        // than asserting at once.
        waitFor(() -> controller().getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED);
        assertFalse(playerPlaying());
        tap(notification, R.id.playpause);
        waitFor(() -> playerPlaying() && controller().getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING);

        tap(notification, R.id.skip);
        waitFor(() -> "NightOwl001".equals(playerVideoId()));
        // After a skip the player refuses commands for its first second; without settle, the next
        // tap could be dropped.
        settle();
        tap(notification, R.id.previous);
        waitFor(() -> "NightOwl002".equals(playerVideoId()));

        // Robolectric records the activity the PendingIntent starts instead of launching it.
        notification.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("notification", opened.getStringExtra("enter_source"));

        // Close stops the service from inside and releases the player, so playerView then returns
        // null.
        tap(notification, R.id.close);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(playerView());
    }

    @Test
    public void job20_mediaButtonsHeadsetUnplugAndScreenOffPause() throws Exception {
        play("NightOwl002", "Neon Rain", "The Night Owls");

        // The package is set so the broadcast reaches this app's media-button receiver; only a
        // key-down event is sent.
        Intent button = new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE));
        app.sendBroadcast(button);
        idle();
        // The receiver passes the key to the service as a start intent, and deliver hands that
        // intent on.
        deliver();
        waitFor(() -> !playerPlaying());
        // The same intent object is reused, and putExtra replaces the key event it carries.
        button.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY));
        app.sendBroadcast(button);
        idle();
        deliver();
        waitFor(this::playerPlaying);

        // The system's sticky headset state reaches the receiver first; then the unplug pauses.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        // State 0 is the unplug that follows the plugged state 1 sent first.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        waitFor(() -> !playerPlaying());

        controller().getTransportControls().play();
        waitFor(this::playerPlaying);
        // Screen-off pauses the player, swaps the notification to its static layout and shows a
        // dialog, as the assertions check.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        waitFor(() -> !playerPlaying());
        Notification lockNotification = shadowOf(service).getLastForegroundNotification();
        assertEquals(R.layout.notification_static, lockNotification.contentView.getLayoutId());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void job22_sleepTimerPausesBothPlayersAndCanBeCancelled() throws Exception {
        play("NightOwl002", "Neon Rain", "The Night Owls");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Row 1 schedules alarms that fire about 15 minutes ahead, per the check below.
        chooseSleepTimerRow(1);
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        // Two alarms are scheduled, one aimed at each service.
        assertEquals(2, scheduled.size());
        List<String> targets = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            targets.add(intent.getAction() + " " + intent.getComponent().getClassName());
            // The time to the trigger is rounded to whole minutes; for example, 900,000 ms ahead
            // gives 900000 / 60000.0 = 15.0, so 15.
            long minutes = Math.round((alarm.triggerAtTime - System.currentTimeMillis()) / 60000.0);
            assertEquals(15, minutes);
        }
        assertTrue(targets.toString(), targets.contains("ACTION_PAUSE com.alpha.stream.playback.PlaybackService"));
        assertTrue(targets.toString(), targets.contains("ACTION_PAUSE com.alpha.stream.playback.MediaPlayer.MusicService"));

        // Row 0 cancels both alarms.
        chooseSleepTimerRow(0);
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        chooseSleepTimerRow(2);
        // Cleared so that only the services started by the fired alarms are listed below.
        shadowOf(app).clearStartedServices();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            alarms.fireAlarm(alarm);
        }
        Intent musicPause = null;
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            // If several intents target MusicService, the last one is kept.
            if (intent.getComponent().getClassName().endsWith("MusicService")) musicPause = intent;
        }
        assertEquals("ACTION_PAUSE", musicPause.getAction());
        // Only the pause aimed at PlaybackService is delivered; the assertions read that service's
        // player and session.
        deliver();
        waitFor(() -> !playerPlaying());
        assertEquals(PlaybackStateCompat.STATE_PAUSED, controller().getPlaybackState().getState());
    }

    @Test
    public void job33_miniBarAndNowPlayingScreenControlTheLocalPlayer() throws Exception {
        // Two local songs that share an album-art URI; startMusic gives each a 200,000 ms
        // duration.
        MusicService music = startMusic(new MediaSong("Morning Walk", "Lumen", "content://media/external/audio/media/1",
                "content://media/external/audio/albumart/7"), new MediaSong("Evening Rain", "Lumen",
                "content://media/external/audio/media/2", "content://media/external/audio/albumart/7"));
        View bar = home.findViewById(R.id.bottom_player_bar);
        TextView barTitle = bar.findViewById(R.id.video_title);
        // The first tap on the bar's play button starts the first song of the list.
        click(bar.findViewById(R.id.play));
        waitFor(() -> "Morning Walk".equals(barTitle.getText().toString()));
        assertEquals("Lumen-Lumen", ((TextView) bar.findViewById(R.id.video_channel_title)).getText().toString());
        // A second tap on the same button pauses it.
        click(bar.findViewById(R.id.play));
        waitFor(() -> state(music) == PlaybackStateCompat.STATE_PAUSED);

        // Tapping the bar records an intent for MusicPlayActivity, and the next line builds the
        // screen from that intent.
        click(bar);
        MusicPlayActivity screen = Robolectric.buildActivity(MusicPlayActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView title = screen.findViewById(R.id.title);
        waitFor(() -> "Morning Walk".equals(title.getText().toString()));
        click(screen.findViewById(R.id.start));
        waitFor(() -> state(music) == PlaybackStateCompat.STATE_PLAYING);
        click(screen.findViewById(R.id.next));
        waitFor(() -> "Evening Rain".equals(title.getText().toString()));

        // Modes: shuffle, then loop (two taps), stored where MusicService's LocalPlaybackManager reads them.
        click(screen.findViewById(R.id.shuffle_pattern));
        // The local player keeps its mode under "play_back_pattern", a different key from the
        // "PLAYBACK_PATTERN" PlaybackService uses.
        assertEquals(PlaybackPattern.SHUFFLE, Preferences.getInt("play_back_pattern", -1));
        click(screen.findViewById(R.id.loop_pattern));
        // Only the second tap leaves the mode at LOOP.
        click(screen.findViewById(R.id.loop_pattern));
        assertEquals(PlaybackPattern.LOOP, Preferences.getInt("play_back_pattern", -1));
        // In loop mode, next keeps the current song.
        click(screen.findViewById(R.id.next));
        assertEquals("Evening Rain", title.getText().toString());

        SeekBar seekBar = screen.findViewById(R.id.progress);
        // The maximum equals the 200,000 ms registered in startMusic, so this seek bar counts
        // milliseconds.
        waitFor(() -> seekBar.getMax() == 200000);
        seekBar.setProgress(60000);
        // setProgress does not call the stop-tracking callback, and that callback is what seeks,
        // so the test calls it directly.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        idle();
        // The MediaPlayer sits three fields deep: service, then playback manager, then its player
        // wrapper.
        MediaPlayer player = ReflectionHelpers.getField(ReflectionHelpers.getField(
                ReflectionHelpers.getField(music, "playbackManager"), "player"), "player");
        // The position may differ by up to one second of play after the seek.
        assertEquals(60000, player.getCurrentPosition(), 1000);
    }

    /**
     * Opened before any local song was chosen, the now-playing screen's skips find nothing to play,
     * in order and in shuffle mode. The empty song reached has no artwork: the placeholder shows.
     */
    @Test
    public void job33_skipsWithNothingQueued() throws Exception {
        // With no songs given, no media info is registered and the service holds an empty list.
        MusicService music = startMusic();
        click(home.findViewById(R.id.bottom_player_bar));
        MusicPlayActivity screen = Robolectric.buildActivity(MusicPlayActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        click(screen.findViewById(R.id.next));
        click(screen.findViewById(R.id.shuffle_pattern));
        assertEquals(PlaybackPattern.SHUFFLE, Preferences.getInt("play_back_pattern", -1));
        click(screen.findViewById(R.id.next));
        click(screen.findViewById(R.id.previous));
        assertNull(LocalMediaSkinTest.playingTitle(music));
        // Shuffle is toggled back off because the mode is stored in Preferences.
        click(screen.findViewById(R.id.shuffle_pattern));            // off again: the mode outlives the test
    }

    @Test
    public void job18_upNextListPlaysItsSongsTakesRecommendationsAndFollowsTheModes() throws Exception {
        play("NightOwl002", "Neon Rain", "The Night Owls");
        // Returns the window after its center button was tapped, so the detail view is open.
        View floatWindow = openFloatWindow();
        DetailView detail = floatWindow.findViewById(R.id.detail);
        RecyclerView upNext = detail.findViewById(android.R.id.list);

        // "Owl City Lights" is NightOwl004; in job 16's queue order (002, 001, 003, 004, ...), it
        // sits at index 3.
        click(row(upNext, "Owl City Lights").findViewById(R.id.row));
        deliver();
        waitFor(() -> "NightOwl004".equals(playerVideoId()));
        assertEquals(3, service.playQueue.getCurrentIndex());
        // The next song is as long as the last: its length still sets the detail's seek bar, and a
        // seek there reaches the player.
        SeekBar seekBar = detail.findViewById(R.id.progress);
        // This seek bar counts seconds: a maximum of 180 is a three-minute song.
        waitFor(() -> seekBar.getMax() == 180);
        seekBar.setProgress(60);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        idle();
        // A seek to 60 on the bar leaves the player's second within 1 of 60.
        assertEquals(60f, (float) ReflectionHelpers.getField(playerView(), "currentSecond"), 1f);

        // Recommendations for the last queued song, as its row's get-recommend link asks (no row
        // of this build carries that link): up to three related songs not yet queued go in right
        // after it.
        int last = service.playQueue.getPlaylist().size() - 1;
        // By this point the last queued song is LumenStr001.
        assertEquals("LumenStr001", service.playQueue.getPlaylist().get(last).getAlbum());
        // The intent is passed straight to the detail view's handler, along with the index and
        // song that the link would supply.
        detail.handleIntent(new Intent("action_get_recommend").putExtra("song_index", last), null,
                service.playQueue.getPlaylist().get(last));
        // Three song ids follow LumenStr001 once the recommendations have been inserted.
        waitFor(() -> queueIds().endsWith("LumenStr001, LumenStr002, LumenStr003, AuroraLn004]"));
        assertNotNull(row(upNext, "Candlelight Waltz"));

        // Loop tapped twice repeats the song at its end; tapped again, the queue moves on.
        settle();
        click(floatWindow.findViewById(R.id.loop_pattern));
        click(floatWindow.findViewById(R.id.loop_pattern));
        // Two taps store 2 under PlaybackService's key, and the end of the song then replays
        // NightOwl004.
        assertEquals(2, Preferences.getInt("PLAYBACK_PATTERN", -1));
        // 181 seconds of looper time pass the end of the 180-second song.
        playToTheEnd();
        assertEquals("NightOwl004", playerVideoId());
        assertTrue(playerPlaying());
        click(floatWindow.findViewById(R.id.loop_pattern));
        // A third tap stores 1, so the song's end moves to the next one in the queue, Kestrel0001.
        assertEquals(1, Preferences.getInt("PLAYBACK_PATTERN", -1));
        playToTheEnd();
        assertEquals("Kestrel0001", playerVideoId());
    }

    @Test
    public void job42_otherAppsReadTheQueueAndHearOfNewSongs() throws Exception {
        play("NightOwl002", "Neon Rain", "The Night Owls");
        // Binding with this action returns the queue-manager binder that other apps would receive.
        IBinder queueManager = service.onBind(new Intent("action.player_provider"));

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The token must match the descriptor the binder enforces, or the call fails.
        data.writeInterfaceToken("com.alpha.stream.data.IQueueManager");
        // The reply is read as an exception header, a non-null flag of 1, the current
        // SongParcelable, then its media id.
        queueManager.transact(3, data, reply, 0);
        // Rewinds the reply to the start so it can be read from the beginning.
        reply.setDataPosition(0);
        reply.readException();
        assertEquals(1, reply.readInt());
        SongParcelable current = reply.readParcelable(SongParcelable.class.getClassLoader());
        assertEquals("NightOwl002", current.getAlbum());
        assertEquals("video://youtube.com?video=NightOwl002", reply.readString());

        List<String> told = new ArrayList<>();
        // A hand-written callback binder: it reads a string, then a nullable SongParcelable behind
        // an int flag, and records both, so told holds each media id followed by its album.
        Binder listener = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel in, Parcel out, int flags) {
                in.enforceInterface("com.alpha.stream.data.IQueueInterface");
                told.add(in.readString());
                told.add(in.readInt() != 0 ? SongParcelable.CREATOR.createFromParcel(in).getAlbum() : null);
                // Writes a reply with no exception, as the caller's proxy reads one.
                out.writeNoException();
                out.writeInt(0);
                return true;
            }
        };
        data = Parcel.obtain();
        data.writeInterfaceToken("com.alpha.stream.data.IQueueManager");
        // The listener is passed as a strong binder; the service calls back on it when a new song
        // plays.
        data.writeStrongBinder(listener);
        queueManager.transact(1, data, Parcel.obtain(), 0);

        // Cleared so deliver only sees the intents from the new click.
        shadowOf(app).clearStartedServices();
        home.handleIntent(new Intent("song_clicked"), null, song("LumenStr002", "Candlelight Waltz", "Lumen Strings"));
        deliver();
        waitFor(() -> told.contains("LumenStr002"));
        // The listener adds the media id before the album, so the id sits one place before the
        // album in told.
        assertEquals("video://youtube.com?video=LumenStr002", told.get(told.indexOf("LumenStr002") - 1));
    }

    @Test
    public void job43_restoringTheLastSongResumesItWhereItStopped() throws Exception {
        LatelySong last = new LatelySong();
        last.setYoutubeId("Kestrel0002");
        last.setTitle("Deep Blue Circuit");
        last.setAuthor("DJ Kestrel");
        last.setThumbnail("https://i.ytimg.com/vi/Kestrel0002/mqdefault.jpg");
        // A stored position of 42,000 ms, which is 42 seconds of play.
        last.setCurrent(42000);
        home.handleIntent(new Intent("action_restore_play_song").putExtra("type", "video"), null, last);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("play_song", start.getAction());
        startService(start, "Kestrel0002");
        float second = ReflectionHelpers.getField(playerView(), "currentSecond");
        // Play resumes at 42 s at the earliest, and the bound of 50 s leaves up to 8 s for the
        // waits in startService.
        assertTrue("resumed at " + second, second >= 42f && second < 50f);
    }

    // ---- rules and error paths the jobs rest on ----

    @Test
    public void queueSteps_wrapPastTheEndRepeatOneAndShuffleReachEverySong() throws Exception {
        play("NightOwl002", "Neon Rain", "The Night Owls");
        PlaybackQueueManager queue = service.playQueue;
        // Queue every related page first (the last song asks for more), so nothing more is fetched.
        for (int size : new int[] {11, 13}) {
            queue.setPlaybackPosition(queue.getPlaylist().size() - 1);
            queue.getSongAtOffset(0);
            waitFor(() -> queue.getPlaylist().size() == size);
        }
        Preferences.putInt("PLAYBACK_PATTERN", 1);
        // Index 12 is the last of the 13 songs.
        queue.setPlaybackPosition(12);
        // Under pattern 1, offset 1 from index 12 wraps around to index 0.
        assertEquals("NightOwl002", queue.getSongAtOffset(1).toBlocking().first().getAlbum());
        // Offset Integer.MAX_VALUE from index 0 yields index 1 under pattern 1, while under
        // pattern 2 it stays at index 1.
        assertEquals("NightOwl001", queue.getSongAtOffset(Integer.MAX_VALUE).toBlocking().first().getAlbum());
        Preferences.putInt("PLAYBACK_PATTERN", 2);
        assertEquals("NightOwl001", queue.getSongAtOffset(Integer.MAX_VALUE).toBlocking().first().getAlbum());
        // Under pattern 2 an explicit offset of 1 still moves on, from index 1 to index 2.
        assertEquals("NightOwl003", queue.getSongAtOffset(1).toBlocking().first().getAlbum());

        Preferences.putInt("PLAYBACK_PATTERN", 0);
        // Pattern 0 is shuffle; 400 steps are expected to visit all 13 indices.
        Set<Integer> picked = new HashSet<>();
        for (int i = 0; i < 400; i++) {
            queue.getSongAtOffset(1);
            picked.add(queue.getCurrentIndex());
        }
        assertEquals(13, picked.size());
    }

    @Test
    public void mediaIds_pickTheirSourceAndAnUnknownSchemeEndsInTheErrorState() throws Exception {
        Intent start = clickSong("NightOwl002", "Neon Rain", "The Night Owls");
        // Replaces the media id with one whose scheme the resolver does not know.
        start.putExtra("media_id", "foo://youtube.com?video=NightOwl002");
        // Built without startService, because that helper waits for a song that never plays here.
        service = Robolectric.buildService(PlaybackService.class, start).create().startCommand(0, 1).get();
        waitFor(() -> controller().getPlaybackState() != null);
        assertEquals(PlaybackStateCompat.STATE_ERROR, controller().getPlaybackState().getState());
        assertEquals("Unknown mediaId: foo://youtube.com?video=NightOwl002", controller().getPlaybackState().getErrorMessage().toString());
        assertNull(playerVideoId());

        MediaIdResolver resolver = ReflectionHelpers.getField(service.playQueue, "songRepository");
        // failure returns the message of the error the Observable ends with.
        assertEquals("Invalid mediaId: video://youtube.com", failure(resolver.resolve("video://youtube.com", null, 20)));
        assertEquals("Unknown mediaId: recommend://youtube.com", failure(resolver.resolve("recommend://youtube.com", null, 20)));
        assertEquals("Invalid playlistID: genres_list://youtube.com?genres_list_item_id=x",
                failure(resolver.resolve("genres_list://youtube.com?genres_list_item_id=x", null, 20)));
        // A local-list id with no matching songs resolves to an empty page, not an error.
        assertTrue(resolver.resolve("local_list://youtube.com?local_song_id=x", null, 20).toBlocking().first().getItems().isEmpty());
        assertEquals("[NightOwl002, LumenStr001]", ids(resolver.resolve(MediaUris.buildSearchVideoUri("NightOwl002", "rain"), null, 20)).toString());
        // The recommendations for Kestrel0002 start with Kestrel0001.
        assertEquals("Kestrel0001", ids(resolver.resolve(MediaUris.buildRecommendUri("Kestrel0002"), null, 20)).get(0));
    }

    @Test
    public void hdButtonAsksThePlayerForQualityAndAnIncompleteRequestIsIgnored() throws Exception {
        play("NightOwl002", "Neon Rain", "The Night Owls");
        Bundle qualityOnly = new Bundle();
        qualityOnly.putInt("quality", 2);
        // The bundle carries only the quality, and the player's quality stays at 0.
        controller().getTransportControls().sendCustomAction("hd", qualityOnly);
        idle();
        assertEquals(0, (int) ReflectionHelpers.getField(playerView(), "quality"));
        click(openFloatWindow().findViewById(R.id.hdButton));
        // The HD button sets the player's quality to 4.
        assertEquals(4, (int) ReflectionHelpers.getField(playerView(), "quality"));
    }

    // Blocks for the first item: returns null if one arrives, otherwise the error's message,
    // unwrapping the cause that toBlocking adds around it.
    private static String failure(Observable<?> observable) {
        try {
            observable.toBlocking().first();
            return null;
        } catch (RuntimeException e) {
            return (e.getCause() != null ? e.getCause() : e).getMessage();
        }
    }

    // Collects the album of each song on the first page, which here holds the video id.
    private static List<String> ids(Observable<Page<Song>> page) {
        List<String> ids = new ArrayList<>();
        for (Song song : page.toBlocking().first().getItems()) {
            ids.add(song.getAlbum());
        }
        return ids;
    }

    // ---- the program's steps, as the user and the system take them ----

    /** Opens the floating window as playing does (its intent), taps it open, and returns its view. */
    private View openFloatWindow() throws Exception {
        // The start id 3 keeps this call apart from the ids used by startService and deliver.
        service.onStartCommand(new Intent("action.show_floating_window").setComponent(new ComponentName(app, PlaybackService.class)), 0, 3);
        idle();
        // Scans the views added through the window manager for the FloatView.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (view instanceof FloatView) {
                click(view.findViewById(R.id.centerButton));
                idle();
                return view;
            }
        }
        throw new AssertionError("no floating window");
    }

    /** The row of the list showing the title, after a layout pass. */
    private static View row(RecyclerView list, String title) {
        // An exact measure and layout pass makes the RecyclerView create its child rows; a height
        // of 4000 leaves room for every row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.video_title);
            // contentEquals compares against the CharSequence without converting it to a String.
            if (text != null && title.contentEquals(text.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** Lets the song play on to its end, and a second more. */
    private void playToTheEnd() throws Exception {
        // 181 seconds is one second past the 180-second songs' end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
        // Then waits for play to go on, whether repeated or moved to the next song.
        waitFor(this::playerPlaying);
    }

    /** Starts MusicService with a list of local songs, as the local-music tabs do. */
    private MusicService startMusic(MediaSong... songs) throws Exception {
        for (MediaSong song : songs) {
            // Each URL gets a 200,000 ms duration and no preparation delay, so the player can
            // prepare it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(song.getUrl())), new ShadowMediaPlayer.MediaInfo(200000, 0));
        }
        Intent intent = new Intent("play_media_songs").putParcelableArrayListExtra("play_songs", new ArrayList<>(Arrays.asList(songs)));
        ServiceController<MusicService> starting = Robolectric.buildService(MusicService.class, intent).create();
        // onCreate restores the last list on a worker thread, and that list replaces whatever is
        // playing when it lands: let it land before the songs are chosen.
        for (int i = 0; i < 10; i++) {
            // Ten rounds of 20 ms with the looper idled, about 200 ms in all.
            Thread.sleep(20);
            idle();
        }
        MusicService music = starting.startCommand(0, 1).get();
        // Without this, MediaBrowser connections from the bar and the screen would not reach the
        // service.
        bindable(music);
        idle();
        return music;
    }

    /** Lets the screens bind to the service as a media browser, as the system would. */
    private void bindable(MediaBrowserServiceCompat browserService) {
        Intent bind = new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(new ComponentName(app, browserService.getClass()));
        // Bind requests for this intent receive the service's own binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), browserService.onBind(bind));
    }

    private int state(MusicService music) throws Exception {
        // Builds a new controller each call from the session token, so it always shows the current
        // state.
        return new MediaControllerCompat(app, music.getSessionToken()).getPlaybackState().getState();
    }

    private static void click(View view) {
        view.performClick();
        // Runs what the click posted before the caller checks its result.
        idle();
    }

    /**
     * Chooses the drawer's sleep-timer entry, then the given row of the dialog it opens. The
     * manifest's WebApp replaces the drawer list StreamApplication registers, and its entries hold
     * no sleep-timer row, so the drawer's click listener is handed the id that row would carry.
     */
    private void chooseSleepTimerRow(int row) {
        ListView drawer = drawerList(home.getWindow().getDecorView());
        drawer.getOnItemClickListener().onItemClick(drawer, null, 0, R.string.action_sleep_timer);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The row is passed as both the position and the id.
        dialog.getListView().performItemClick(null, row, row);
        idle();
    }

    // Depth-first search for the ListView whose adapter class name ends with the drawer adapter's
    // name.
    private static ListView drawerList(View view) {
        if (view instanceof ListView && ((ListView) view).getAdapter() != null
                && ((ListView) view).getAdapter().getClass().getName().endsWith("DrawerView$DrawerAdapter")) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = drawerList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private Intent clickSong(String id, String title, String channel) {
        home.handleIntent(new Intent("song_clicked"), null, song(id, title, channel));
        // The click starts PlaybackService through the system, so the recorded intent is returned.
        return shadowOf(app).getNextStartedService();
    }

    /** Starts PlaybackService with the intent, as the system does, and waits till the player plays. */
    private void startService(Intent start, String videoId) throws Exception {
        // Flags 0 and start id 1, as the system's first start would pass.
        service = Robolectric.buildService(PlaybackService.class, start).create().startCommand(0, 1).get();
        bindable(service);
        waitFor(() -> videoId.equals(playerVideoId()) && playerPlaying());
        // Leaves the player ready to take commands on return.
        settle();
    }

    private void play(String id, String title, String channel) throws Exception {
        startService(clickSong(id, title, channel), id);
    }

    /** Waits for the first second of play, after which the player takes commands again. */
    private void settle() throws Exception {
        waitFor(() -> StreamApplication.actionsAllowed);
    }

    /** Taps a button of the notification's view; the system hands the service its intent. */
    private void tap(Notification notification, int id) throws Exception {
        // Inflates the RemoteViews into a real view; clicking its button fires the PendingIntent,
        // which Robolectric records as a started service.
        View view = notification.contentView.apply(app, new FrameLayout(app));
        view.findViewById(id).performClick();
        idle();
        deliver();
    }

    /**
     * Hands the service the intents sent to it meanwhile, as the system would; all but the one
     * that opens the floating window (job 17), which these jobs do not need.
     */
    private void deliver() {
        Intent intent;
        // Drains every recorded start; intents for other services, or with no component, are
        // dropped.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(PlaybackService.class.getName())
                    && !"action.show_floating_window".equals(intent.getAction())) {
                // Start id 2 sets delivered intents apart from the first start.
                service.onStartCommand(intent, 0, 2);
            }
        }
        idle();
    }

    private MediaControllerCompat controller() throws Exception {
        return new MediaControllerCompat(app, service.getSessionToken());
    }

    private String queueIds() {
        List<String> ids = new ArrayList<>();
        // Lists each song's album field, which holds its video id.
        for (Song song : service.playQueue.getPlaylist()) {
            ids.add(song.getAlbum());
        }
        return ids.toString();
    }

    /** The YouTube player stand-in the service plays through. */
    private View playerView() {
        Object manager = ReflectionHelpers.getField(service, "playbackController");
        Object player = ReflectionHelpers.getField(manager, "player");
        // Returns null once the player has been released.
        return ReflectionHelpers.callInstanceMethod(player, "getPlayerView");
    }

    private String playerVideoId() {
        View view = playerView();
        // Null when no player view exists.
        return view == null ? null : ReflectionHelpers.getField(view, "videoId");
    }

    private boolean playerPlaying() {
        View view = playerView();
        // False when no player view exists.
        return view != null && (boolean) ReflectionHelpers.getField(view, "playing");
    }

    static SongForNextPlayer song(String id, String title, String channel) {
        SongForNextPlayer song = new SongForNextPlayer();
        song.id = id;
        song.snippet = new SongForNextPlayer.Snippet();
        song.snippet.title = title;
        song.snippet.channelTitle = channel;
        song.snippet.thumbnails = new SongForNextPlayer.Thumbnails();
        song.snippet.thumbnails.medium = new SongForNextPlayer.Thumbnail();
        song.snippet.thumbnails.medium.url = "https://i.ytimg.com/vi/" + id + "/mqdefault.jpg";
        song.contentDetails = new SongForNextPlayer.ContentDetails();
        // An ISO-8601 duration of 3 minutes 48 seconds.
        song.contentDetails.duration = "PT3M48S";
        return song;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the app's worker threads run until the condition holds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 200 rounds, each sleeping 20 ms and running 50 ms of looper time, about 4 s of
        // wall time and 10 s of looper time in all.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Checks once more after the last round and fails if the condition still does not hold.
        assertTrue("condition not reached", condition.call());
    }
}
