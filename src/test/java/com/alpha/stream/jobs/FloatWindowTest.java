/*
 * Drives the floating player window, its detail and lock-screen views and the lock-screen activity
 * through Robolectric, with the app's playback service run by hand. Before each test, playSong
 * resets statics left over from earlier tests and sets up HomeActivity. It then hands the activity
 * a song click and pumps the main looper and the started-service queue until the service has
 * handled every start command. Tests find the window among the views the shadow window manager
 * holds and press its buttons with click, so posted work runs. They call runServices again
 * whenever a step sends the service new commands.
 */
package com.alpha.stream.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.alpha.stream.R;
import com.alpha.stream.TestServer;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.playback.PlaybackService;
import com.alpha.stream.ui.float_playback.FloatView;
import com.alpha.stream.ui.home.HomeActivity;
import com.alpha.stream.ui.lock_screen.LockScreenActivity;

import java.time.Duration;
import java.util.ArrayList;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppState;
import unnamed.PlaybackCommands;
import unnamed.Preferences;
import unnamed.StreamApplication;

/**
 * Jobs 17 (the floating player window) and 21 (the lock-screen player), and the window's share and
 * watch-on-YouTube (31, 32), from a song click in a started app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SessionRelay.Sessions.class, SessionRelay.Controllers.class, SessionRelay.Controls.class})
public class FloatWindowTest {
    // The Robolectric application that every start, broadcast and shadow lookup in these tests
    // goes through.
    private final Application app = RuntimeEnvironment.getApplication();
    // Built from the first playback start that runServices sees and reused for every later start,
    // so all commands in one test reach one instance; it is null until then.
    private ServiceController<PlaybackService> service;
    private HomeActivity home;

    @BeforeClass
    public static void server() throws Exception {
        // Runs once for the whole class, ahead of every test's setup.
        TestServer.start();
    }

    /** The app is started and a search result is clicked: the song plays in the floating window. */
    @Before
    public void playSong() throws Exception {
        // A fresh process: statics that earlier tests in this JVM left behind start over.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        // These are process-wide statics, so each test sets them again: actions allowed, not full
        // screen and lock screen off, with Settings.canDrawOverlays reporting true just below.
        StreamApplication.actionsAllowed = true;
        StreamApplication.fullScreen = false;
        AppState.lockEnabled = false;
        ShadowSettings.setCanDrawOverlays(true);
        // setup takes the activity through create, start, post-create, resume and visible, so it
        // is fully shown before the click.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Pops every activity start that HomeActivity queued while starting, so later
        // getNextStartedActivity calls only see starts the test causes. The loop body is empty
        // because the call itself removes the entry.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // HomeActivity's own start-up requests (storage permission)
        }
        // Hands the activity a song_clicked intent carrying the song from song(), as a click on a
        // search result does; runServices then lets the started playback service handle its
        // commands.
        home.handleIntent(new Intent("song_clicked"), null, song());
        runServices();
    }

    /** A search result as the app lists it (stubs/stubserver/data.json). */
    static SongForNextPlayer song() {
        SongForNextPlayer song = new SongForNextPlayer();
        song.id = "AuroraLn001";
        song.snippet = new SongForNextPlayer.Snippet();
        song.snippet.title = "Paper Lanterns";
        song.snippet.channelTitle = "Aurora Lane";
        song.snippet.thumbnails = new SongForNextPlayer.Thumbnails();
        song.snippet.thumbnails.medium = new SongForNextPlayer.Thumbnail();
        song.snippet.thumbnails.medium.url = "https://i.ytimg.com/vi/AuroraLn001/mqdefault.jpg";
        return song;
    }

    /** Runs the playback service's start commands, as the system would, until none is left. */
    private void runServices() throws Exception {
        // Stops only after four polls in a row find no started service. Each poll first advances
        // the main looper 100 ms, and an empty poll also sleeps 40 ms so other threads can post
        // work. For example, the sequence start, empty, empty, start, then four empties takes
        // eight polls, since any start resets the count to zero.
        for (int quiet = 0; quiet < 4; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedService();
            if (next == null) {
                quiet++;
                Thread.sleep(40);
            } else if (!"android.media.browse.MediaBrowserService".equals(next.getAction())) {
                quiet = 0;
                // Any other started service must be the playback service, or the test fails here.
                assertEquals(PlaybackService.class.getName(), next.getComponent().getClassName());
                // On the first start, the service is created and the binder its onBind returns is
                // registered. Later bindService calls for PlaybackService then receive that binder
                // without further set-up.
                if (service == null) {
                    service = Robolectric.buildService(PlaybackService.class, next).create();
                    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlaybackService.class),
                            service.get().onBind(new Intent("android.media.browse.MediaBrowserService")));
                }
                // Every command, the first included, reaches onStartCommand on the one instance,
                // with start id 1 each time.
                service.get().onStartCommand(next, 0, 1);
            }
        }
    }

    // Sends a command through the app's own PlaybackCommands path and then runs the resulting
    // service starts, so the assertions after it see the command handled.
    private void send(String action, Bundle extras) throws Exception {
        PlaybackCommands.sendActionWithExtras(app, action, extras);
        runServices();
    }

    // Returns the first FloatView among the views the shadow window manager currently holds. It
    // returns null once the window has been removed, which the tests use to check closing.
    private FloatView floatView() {
        WindowManager wm = app.getSystemService(WindowManager.class);
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (v instanceof FloatView) return (FloatView) v;
        }
        return null;
    }

    // performClick runs the listener at once; idling the main looper then runs anything it posted
    // before the next assertion.
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void job17_floatWindowShowsGoesFullScreenAndCloses() throws Exception {
        FloatView window = floatView();
        assertNotNull("the playing song opens the floating window", window);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        // The window is added as an application overlay, the type drawn over other apps.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
        View player = window.findViewById(R.id.heritier_youtube_player_view_id);
        // The player view found by that id must now sit directly inside the window's
        // playerContainer.
        assertSame("the playing player moved into the window", window.findViewById(R.id.playerContainer), player.getParent());
        assertTrue(AppState.isFloatWindow());

        // The center button expands the window to its detail view at full width.
        click(window.findViewById(R.id.centerButton));
        assertEquals(View.VISIBLE, window.findViewById(R.id.detail).getVisibility());
        // params was read once, before any click, so this check passes only if the window changes
        // that same LayoutParams object in place.
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.width);
        assertTrue(AppState.isDetailState());

        click(window.findViewById(R.id.detail).findViewById(R.id.fullScreen));
        assertTrue(AppState.isFullScreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, params.screenOrientation);

        // runServices after closing lets any command the close sent be handled before the window
        // and service are checked.
        click(window.findViewById(R.id.close));
        runServices();
        assertNull("closing removes the window", floatView());
        assertTrue("and stops the playback service", shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void floatWindowSizeModesAndFocus() throws Exception {
        FloatView window = floatView();
        View player = window.findViewById(R.id.youtube_view);
        // Expected width and height dimensions, one row per entry in modes. Mode 0 is prime icon
        // by medium-large padding, 1 is tiny by medium, 2 is mini by medium-smaller and 3 is
        // secondary by smaller. The out-of-range 9 falls back to the same pair as mode 1.
        int[][] sizes = {{R.dimen.prime_icon_size, R.dimen.medium_large_padding_size},
                {R.dimen.tiny_icon_size, R.dimen.medium_padding_size},
                {R.dimen.mini_icon_size, R.dimen.medium_smaller_padding_size},
                {R.dimen.secondary_icon_size, R.dimen.smaller_padding_size},
                {R.dimen.tiny_icon_size, R.dimen.medium_padding_size}};
        int[] modes = {0, 1, 2, 3, 9};
        for (int i = 0; i < modes.length; i++) {
            // The mode goes into preferences first; WINDOW_SIZE_MODE carries no extras, so the
            // size comes from the stored value.
            Preferences.putInt("FLOAT_WINDOW_SIZE", modes[i]);
            send("WINDOW_SIZE_MODE", null);
            assertEquals("mode " + modes[i], app.getResources().getDimensionPixelSize(sizes[i][0]), player.getLayoutParams().width);
            assertEquals("mode " + modes[i], app.getResources().getDimensionPixelSize(sizes[i][1]), player.getLayoutParams().height);
        }

        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        Bundle focus = new Bundle();
        // The key is spelled change_foucs, like the action. True clears FLAG_NOT_FOCUSABLE, and an
        // empty bundle, with the key absent, sets it again.
        focus.putBoolean("change_foucs", true);
        send("change_foucs", focus);
        assertEquals(0, params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        send("change_foucs", new Bundle());
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0);

        // Once the window is expanded to detail, a size-mode command leaves the width at
        // MATCH_PARENT even though mode 9 is still stored.
        click(window.findViewById(R.id.centerButton));
        send("WINDOW_SIZE_MODE", null);
        assertEquals("an expanded window keeps its size", WindowManager.LayoutParams.MATCH_PARENT, params.width);
    }

    @Test
    public void job21_lockScreenFromTheFloatDetailAndAfterScreenOff() throws Exception {
        FloatView window = floatView();
        click(window.findViewById(R.id.centerButton));
        // From the expanded detail, go_lock_play shows the lock view inside the same floating
        // window.
        click(window.findViewById(R.id.detail).findViewById(R.id.go_lock_play));
        View lockView = window.findViewById(R.id.lockScree);
        assertEquals(View.VISIBLE, lockView.getVisibility());
        assertTrue(AppState.isLockScreen());
        // The lock view's clock text must already be filled in.
        assertFalse(((TextView) lockView.findViewById(R.id.time)).getText().toString().isEmpty());
        // A swipe up from 75 dp above the bottom, inside the lock view's 100 dp edge: a short one
        // settles back, one past a quarter of the height settles off the top and unlocks.
        View panel = ((ViewGroup) lockView).getChildAt(0);
        // A tenth of the height, with the panel back at top 0, shows that the settle finished
        // within dragUp's drawn frames.
        dragUp(window, lockView, 0.1f);
        assertEquals(View.VISIBLE, lockView.getVisibility());
        assertEquals(0, panel.getTop());
        assertTrue(AppState.isLockScreen());
        dragUp(window, lockView, 0.5f);
        assertEquals("unlocked", View.GONE, lockView.getVisibility());
        assertEquals("the panel is back in place for the next showing", 0, panel.getTop());
        assertTrue("the window is small again", AppState.isFloatWindow());

        // Screen-off is a broadcast; runServices lets the work it sets off reach the service
        // before the dialog is looked up.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        runServices();
        // This dialog is the support-library AlertDialog, unlike the framework one at the end of
        // the test, so the casts differ.
        android.support.v7.app.AlertDialog alert = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("the screen-off pause offers the lock screen", alert.isShowing());
        click(alert.getButton(DialogInterface.BUTTON_POSITIVE));
        // Agreeing starts LockScreenActivity, and its intent is kept to build the activity below.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), started.getComponent().getClassName());

        // As installed, the app may not write system settings.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        // Built from the intent the app started; idling then runs anything posted during start-up
        // before the title is read.
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Paper Lanterns", ((TextView) lock.findViewById(R.id.title)).getText().toString());
        // The latest dialog is now the lock activity's energy-saving one, whose confirm button is
        // a view found by id.
        android.support.v7.app.AlertDialog energy = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(energy.isShowing());
        // Five seconds of looper time pass with no touch, and the window brightness must then be
        // exactly 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("dimmed after 5 s", 0f, lock.getWindow().getAttributes().screenBrightness, 0f);
        // A down at y 100 and a move to y 150, both with the same time stamp, make the finger move
        // that restores brightness.
        long t = SystemClock.uptimeMillis();
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 150, 0));
        assertTrue("a finger move lights the screen again", lock.getWindow().getAttributes().screenBrightness != 0f);
        click(energy.findViewById(R.id.btnConfirm));
        // Confirming stores mode 1; the default of 0 passed to getInt would show the value was
        // never written.
        assertEquals(1, Preferences.getInt("ENERGY_SAVING_MODE", 0));

        // Tapping the title asks first through a framework AlertDialog; agreeing opens the watch
        // link, unwrapped from a chooser if one was used.
        click(lock.findViewById(R.id.title));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("watch on YouTube", "https://www.youtube.com/watch?v=AuroraLn001", nextActivity().getDataString());
    }

    /**
     * A finger drag on the window, from 75 dp above the lock view's bottom, up by the given part of
     * its height in ten moves. The window is then drawn for a second, a frame each 16 ms, as
     * Robolectric's legacy graphics draw none and the settle runs from the lock view's computeScroll.
     */
    private static void dragUp(View window, View lockView, float part) {
        int[] at = new int[2];
        lockView.getLocationInWindow(at);
        float x = at[0] + lockView.getWidth() / 2f;
        // For a lock view 1000 px tall at density 2, the finger goes down 1000 - 150 = 850 px
        // below the view's top, offset by the view's place in the window.
        float y = at[1] + lockView.getHeight() - 75 * lockView.getResources().getDisplayMetrics().density;
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of height * part / 10 each, 16 ms apart. With part 0.5 and a 1000 px view,
        // each move is 50 px and 500 px in all, past the quarter mark of 250 px.
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            y -= lockView.getHeight() * part / 10;
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // An ARGB_8888 bitmap the size of the window gives draw a target; the drawn pixels are
        // never read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(canvas);
        }
    }

    // Returns the next started activity, unwrapping the chooser's EXTRA_INTENT when there is one,
    // so callers check the real view or share intent either way.
    private Intent nextActivity() {
        Intent started = shadowOf(app).getNextStartedActivity();
        return Intent.ACTION_CHOOSER.equals(started.getAction()) ? (Intent) started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
    }

    @Test
    public void floatDetailSharesTheSongAndOpensItOnYoutube() throws Exception {
        FloatView window = floatView();
        View detail = window.findViewById(R.id.detail);
        click(window.findViewById(R.id.centerButton));
        // more_operate opens a popup; the loop gives it a second of looper time, with short sleeps
        // for other threads, before it is searched.
        click(detail.findViewById(R.id.more_operate));
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        ArrayList<View> share = new ArrayList<>();
        // The popup is a window of its own, so every window-manager view is searched for the share
        // label.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews()) {
            v.findViewsWithText(share, app.getString(R.string.popup_menu_share_now), View.FIND_VIEWS_WITH_TEXT);
        }
        // The click goes to the label's parent, the menu item that holds the text.
        click((View) share.get(0).getParent());
        assertEquals("https://www.youtube.com/watch?v=AuroraLn001", nextActivity().getStringExtra(Intent.EXTRA_TEXT));
        assertTrue("sharing collapses the window", AppState.isFloatWindow());

        click(window.findViewById(R.id.centerButton));
        runServices(); // the shown detail view connects to the service again
        // The detail title opens the watch link directly, with no dialog to answer on this path.
        click(detail.findViewById(R.id.title));
        Intent watch = nextActivity();
        assertEquals(Intent.ACTION_VIEW, watch.getAction());
        assertEquals("https://www.youtube.com/watch?v=AuroraLn001", watch.getDataString());
        assertTrue("the opened video is not covered by the window", AppState.isFloatWindow());
    }
}
