/*
 * Robolectric tests that start HomeActivity against the stub server and check what the app leaves
 * behind: database rows, analytics hits and Firebase events, started activities and services,
 * dialogs, toasts and stored settings. Tests share static state across the run, so setUp clears
 * PrefsCache and resets TopChartsView's prompt flag, and it records how many Firebase events exist
 * so events() only sees this test's own. UI steps run through small helpers: idle drains the main
 * looper, drawFrames advances time while drawing, drawerRow taps a drawer entry, and dialogOf
 * reaches a DialogFragment's dialog by tag.
 */
package com.alpha.stream.jobs;

import static com.alpha.stream.jobs.PlaybackJobsTest.song;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alpha.stream.R;
import com.alpha.stream.StartTest;
import com.alpha.stream.TestServer;
import com.alpha.stream.data.SongParcelable;
import com.alpha.stream.ui.home.HomeActivity;
import com.alpha.stream.ui.home.explore.ExploreTabsFragment;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import unnamed.StreamAppComponent;
import unnamed.ComponentLocator;
import unnamed.FeedbackDialog;
import unnamed.Preferences;
import unnamed.PrefsCache;
import unnamed.SingleChoiceDialog;
import unnamed.SplashFragment;

/**
 * Jobs 1-5 and 44 (process start, home shell, splash, remote config, consent and permissions,
 * analytics) and the settings provider, run from HomeActivity as the manifest's WebApp starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppShellJobsTest {
    /**
     * The application of the current test, set in setUp and used again by tearDown and the
     * helpers.
     */
    Application app;
    /**
     * Size of the Firebase logged-event list when the test began; events() reads only the entries
     * after this index, so events from earlier tests are not counted.
     */
    private int eventMark;

    /**
     * TestServer.start only starts the server on its first call and sets the stream.server
     * property then, so every test class shares one server for the run.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // PrefsCache's static map outlives Robolectric's per-test preferences: start each test clean.
        PrefsCache.clear(app);
        // A top-charts screen shown by an earlier test leaves this static set.
        com.alpha.stream.ui.home.explore.top_charts.TopChartsView.suppressPrompts = false;
        // Taken before the test body builds any activity, so start-up events of this test fall
        // after the mark.
        eventMark = FirebaseAnalytics.getInstance(app).getLoggedEvents().size();
    }

    @After
    public void tearDown() {
        PrefsCache.clear(app);
    }

    /**
     * Runs every main-looper task that is due now without moving the looper's clock; delayed work
     * needs idleFor, as drawFrames and job38 use.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Firebase events logged since the test began, by name (later ones win). */
    Map<String, android.os.Bundle> events() {
        // A LinkedHashMap keyed by event name: the first occurrence fixes the order and a later
        // event of the same name replaces the bundle, e.g. two HomeActivity events leave the
        // second one's params, which job44 relies on.
        Map<String, android.os.Bundle> byName = new java.util.LinkedHashMap<>();
        List<FirebaseAnalytics.LoggedEvent> all = FirebaseAnalytics.getInstance(app).getLoggedEvents();
        for (FirebaseAnalytics.LoggedEvent e : all.subList(eventMark, all.size())) byName.put(e.name, e.params);
        return byName;
    }

    /**
     * The tag must belong to a shown DialogFragment; otherwise the cast or getDialog call throws
     * before any assertion runs.
     */
    static AlertDialog dialogOf(HomeActivity activity, String tag) {
        return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** Draws the window for a second of frames, which is what moves the drawer's slide. */
    static void drawFrames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Width and height are at least 1 because createBitmap rejects zero, which is what a decor
        // view reports before it is laid out.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
        // 60 steps of 16 ms move the main looper clock by 960 ms, drawing after each step so
        // animations that advance on draw make progress.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    /**
     * Makes the package manager resolve the overlay-permission settings intent for this package to
     * a settings activity, as it would on a device.
     */
    static void grantableOverlaySetting(Application app) {
        Intent overlay = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, android.net.Uri.parse("package:" + app.getPackageName()));
        ResolveInfo settingsApp = new ResolveInfo();
        settingsApp.activityInfo = new android.content.pm.ActivityInfo();
        settingsApp.activityInfo.packageName = "com.android.settings";
        settingsApp.activityInfo.name = "OverlaySettings";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(overlay, settingsApp);
    }

    /** Taps the drawer row showing title. */
    static void drawerRow(HomeActivity activity, String title) {
        // Each row is built from the adapter with a null convertView rather than found on screen,
        // so rows outside the visible area are found as well.
        ListView list = activity.findViewById(R.id.lv_drawer_menu);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView text = row.findViewById(R.id.item_title);
            if (text != null && title.contentEquals(text.getText())) {
                // performItemClick runs the list's item-click listener with this row, position and
                // id; idle then runs whatever that listener posted.
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                idle();
                return;
            }
        }
        // Reached only when no row's item_title text equals the title.
        throw new AssertionError(title + " not in the drawer");
    }

    // ---- job 1: process start ----

    @Test
    public void job1_startSeedsTheDatabaseAndSendsTheLaunchHit() throws Exception {
        // setup creates, starts, resumes and shows the activity; the database seeding checked
        // below has not finished by then.
        Robolectric.buildActivity(HomeActivity.class).setup();
        SQLiteDatabase db = app.openOrCreateDatabase("playback-db", 0, null);
        List<String> names = new ArrayList<>();
        // Polls for up to 200 rounds of 50 ms (about 10 s of wall clock), idling the looper each
        // round, until two playlist rows exist.
        for (int i = 0; i < 200 && names.size() < 2; i++) {
            Thread.sleep(50);
            idle();
            names.clear();
            try (Cursor c = db.rawQuery("SELECT NAME FROM PLAY_LIST_ENTITY ORDER BY _id", null)) {
                while (c.moveToNext()) names.add(c.getString(0));
            }
        }
        // Rows are read in _id order, so the History playlist must be the second one inserted.
        assertEquals(2, names.size());
        assertTrue(names.toString(), names.get(1).contains("History"));
        try (Cursor c = db.rawQuery("SELECT ID FROM CHANNEL_ENTITY", null)) {
            List<String> channels = new ArrayList<>();
            while (c.moveToNext()) channels.add(c.getString(0));
            assertTrue(channels.toString(), channels.contains("like_playlist") && channels.contains("history_playlist"));
        }
        Tracker tracker = ((StreamAppComponent) ComponentLocator.get(app)).getAnalyticsTracker();
        boolean launched = false;
        // Passes when any sent hit's text contains "launch".
        for (Map<String, String> hit : tracker.getSentHits()) launched |= hit.toString().contains("launch");
        assertTrue(tracker.getSentHits().toString(), launched);
    }

    // ---- job 2: home shell (StartTest checks the tabs); Back handling, the drawer's Share and Feedback rows ----

    @Test
    public void job2_backOpensTheDrawerThreeTimesThenAsksTwiceBeforeExit() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StartTest.waitForHome(activity);
        ExploreTabsFragment home = (ExploreTabsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // With the drawer closed and drawer_open_count below 3, Back opens the drawer and counts
        // the opening; drawFrames lets the slide finish before isDrawerOpen is checked.
        activity.onBackPressed();
        drawFrames(activity);
        assertTrue(home.isDrawerOpen());
        assertEquals(1, Preferences.getInt("drawer_open_count", 0));
        drawerRow(activity, "Share");                                   // the drawer's Share row shares the app
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("I am listening to music with Stream. Get it here: https://play.google.com/store/apps/details?id=com.alpha.stream",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        drawerRow(activity, "Rate us");                                 // its Rate us row opens the app's store page
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().endsWith("details?id=com.alpha.stream"));
        drawerRow(activity, "Feedback");                                // and its Feedback row opens the form
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(app.getString(R.string.feed_back)) instanceof FeedbackDialog);
        // Setting the count to 3 makes Back skip the drawer: the first press only shows the exit
        // toast, the second finishes the activity.
        Preferences.putInt("drawer_open_count", 3);
        activity.onBackPressed();
        assertEquals(app.getString(R.string.exit_press_again), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    // ---- job 3: splash and loading interstitial ----

    @Test
    public void job3_splashWaitsOutTheUnfilledLoadingAdThenShowsHome() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Right after setup the splash fragment fills the activity container; waitForHome then
        // waits for it to hide.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.activity_container) instanceof SplashFragment);
        StartTest.waitForHome(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.splash_content).getVisibility());
        Map<String, android.os.Bundle> events = events();
        // The failed loading ad reports errorCode "3" as a string, and the splash then logs both
        // the not-ready and the switch events.
        assertEquals("3", events.get("LoadingAdsLoadFailed").getString("errorCode"));
        assertTrue(events.keySet().toString(), events.containsKey("LoadingAdsShowNotReady") && events.containsKey("LoadingAdsShowSwitch"));
    }

    @Test
    public void job3_noSplashWhilePlayingOrInsideTheRewardedAdFreeWindow() {
        // While a song is playing the splash is skipped and LoadingNotLoadAdsByPlaying is logged.
        Preferences.putBoolean("is_playing", true);
        HomeActivity playing = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.GONE, playing.findViewById(R.id.splash_content).getVisibility());
        assertTrue(events().containsKey("LoadingNotLoadAdsByPlaying"));

        Preferences.putBoolean("is_playing", false);
        // A rewarded-ad time of now puts the start inside the ad-free window, so the app logs
        // LoadingNotLoadAdsByCountry and creates no loading ad (currentAds stays null).
        Preferences.putLong("rewarded_video_ads_time", System.currentTimeMillis());
        HomeActivity adFree = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.GONE, adFree.findViewById(R.id.splash_content).getVisibility());
        assertTrue(events().containsKey("LoadingNotLoadAdsByCountry"));
        assertNull(adFree.currentAds);
    }

    // ---- job 4: remote config sync and the update dialog ----

    @Test
    public void job4_newerRemoteVersionOffersTheUpdateOnceAndSyncsRemoteValues() {
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Both the int and the long version code are set to 0 so the installed build is older than
        // the remote version whichever getter the app reads.
        installed.versionCode = 0;
        installed.setLongVersionCode(0);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        // Showing the dialog stores its time, and the remote values package_name and
        // enter_lock_minutes land in Preferences.
        assertTrue(Preferences.getLong("UPDATE_DIALOG_TIME", 0) > 0);
        assertEquals("com.alpha.redplayer", Preferences.getString("package_name", null));
        assertEquals(5, Preferences.getInt("enter_lock_minutes", 0));
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The store page is started through the application, so it is read from the application's
        // shadow, not the activity's.
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.alpha.stream", store.getDataString());
        int shown = ShadowDialog.getShownDialogs().size();
        controller.pause().resume();
        idle();
        // After pause and resume the shown-dialog count is unchanged, so the update offer is not
        // repeated.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    // ---- job 5: consent, storage permission, overlay permission, deferred play ----

    @Test
    public void job5_playWithoutOverlayPermissionIsReplayedOnceGranted() {
        grantableOverlaySetting(app);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        // Request code 100 is the permission request the activity makes at start.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);

        activity.handleIntent(new Intent("song_clicked").putExtra("source", "Search"), null, song("vidPulse001", "Pulse Runner", "Neon Echo"));
        idle();
        // Without overlay permission the play request is held and no playback service starts.
        assertNull(shadowOf(app).getNextStartedService());
        dialogOf(activity, "Permissions").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());

        // Permission is granted before the result arrives; the result code is RESULT_CANCELED, yet
        // the held play_song request is still sent afterwards.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(asked, Activity.RESULT_CANCELED, null);
        idle();
        Intent play = shadowOf(app).getNextStartedService();
        assertEquals("play_song", play.getAction());
        assertEquals("video://youtube.com?video=vidPulse001", play.getStringExtra("media_id"));
        SongParcelable replayed = play.getParcelableExtra("song");
        assertEquals("Pulse Runner", replayed.getId());
        assertEquals("Neon Echo", replayed.getTitle());
    }

    @Test
    public void job5_privacyConsentIsStoredOnlyByAgree() {
        // Overlay drawing is allowed here, so the latest dialog after setup is expected to be the
        // privacy one.
        ShadowSettings.setCanDrawOverlays(true);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button only opens the agreement link: the dialog stays up and
        // agree_privacy_policy stays false until the positive button is pressed.
        privacy.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(app.getString(R.string.privacy_agreement_link), shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(privacy.isShowing());
        assertFalse(Preferences.getBoolean("agree_privacy_policy", false));
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(Preferences.getBoolean("agree_privacy_policy", false));
    }

    // ---- job 38's permission feedback, on job 5's denial path ----

    @Test
    public void job38_overlayStillDeniedAfterSettingsAsksWhyAndLogsTheAnswer() {
        grantableOverlaySetting(app);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        dialogOf(activity, "Permissions").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The settings screen returns without the permission being granted, which shows the
        // permissions_denied toast at once.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(app.getString(R.string.permissions_denied), ShadowToast.getTextOfLatestToast());
        // Advancing the looper clock by 3 seconds lets the delayed feedback dialog come up under
        // the tag "PermissionFeekback".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Fragment feedback = activity.getSupportFragmentManager().findFragmentByTag("PermissionFeekback");
        assertTrue(feedback instanceof SingleChoiceDialog);
        ((android.app.AlertDialog) ((DialogFragment) feedback).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        String[] choices = app.getResources().getStringArray(2130903040);
        assertEquals(choices[2], events().get("PermissionFeedback").getString("feedback"));
    }

    // ---- job 44: analytics ----

    @Test
    public void job44_homeEventsReachFirebaseCutTo30CharsAndOpenAppIsDropped() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        Map<String, android.os.Bundle> events = events();
        // Opening from the launcher logs enter_source "Launcher", and the start-up permission
        // check logs checkResult "fail".
        assertEquals("Launcher", events.get("HomeActivity").getString("enter_source"));
        assertEquals("fail", events.get("Permissions").getString("checkResult"));
        assertFalse(events.containsKey("OpenApp"));

        // The new intent carries enter_source "notification", and pause plus resume logs
        // HomeActivity again with that source.
        controller.newIntent(new Intent(app, HomeActivity.class).putExtra("enter_source", "notification"));
        controller.pause().resume();
        // The logged value is cut to 30 characters: "notification" (12) + "#" (1) + "HomeActivity"
        // (12) + "#" (1) + "onRe" (4) = 30.
        assertEquals("notification#HomeActivity#onRe", events().get("HomeActivity").getString("enter_source"));
    }

    // ---- settings provider: Preferences -> SettingsStore -> SettingsProvider -> PrefsCache ----

    @Test
    public void settingsAreStoredAndReadBackByType() {
        // Keys never stored give back the caller's default for each type.
        assertEquals(7, Preferences.getInt("absent_int", 7));
        assertEquals("d", Preferences.getString("absent_string", "d"));
        assertTrue(Preferences.getBoolean("absent_boolean", true));
        Preferences.putInt("RATE_INT", 3);
        // 1L << 40 lies outside the int range, so reading it back unchanged shows the long is
        // stored without truncation.
        Preferences.putLong("_7DAY_", 1L << 40);
        Preferences.putBoolean("STREAM_ONLY_WIFI", true);
        Preferences.putString("GOOGLE_ACCOUNT", "sam.listener@example.com");
        assertEquals(3, Preferences.getInt("RATE_INT", 0));
        assertEquals(1L << 40, Preferences.getLong("_7DAY_", 0));
        assertTrue(Preferences.getBoolean("STREAM_ONLY_WIFI", false));
        assertEquals("sam.listener@example.com", Preferences.getString("GOOGLE_ACCOUNT", null));
        // The same values are found in the PLAYBACK SharedPreferences file, where PrefsCache
        // writes them.
        android.content.SharedPreferences disk = app.getSharedPreferences("PLAYBACK", 0);
        assertEquals(3, disk.getInt("RATE_INT", 0));
        assertEquals(1L << 40, disk.getLong("_7DAY_", 0));
        assertTrue(disk.getBoolean("STREAM_ONLY_WIFI", false));
        // Values an earlier process left on disk are read back by their type.
        disk.edit().putInt("drawer_open_count", 2).putLong("permission_dialog_show", 5L).putBoolean("agree_privacy_policy", true).commit();
        assertEquals(2, Preferences.getInt("drawer_open_count", 0));
        assertEquals(5L, Preferences.getLong("permission_dialog_show", 0));
        assertTrue(Preferences.getBoolean("agree_privacy_policy", false));
    }
}
