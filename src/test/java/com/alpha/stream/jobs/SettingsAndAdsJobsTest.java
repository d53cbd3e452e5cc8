/*
 * Robolectric tests that drive HomeActivity and its settings screen as a user would, then check
 * stored preferences, the database, dialogs, toasts, started services and activities, and
 * analytics events. The test server is started once per class; each test clears the preference
 * cache, records how many analytics events already exist and builds a fresh activity. openSettings
 * and tap reach settings rows through the drawer header and the preference list. Work that
 * finishes on a background thread or reaches the server is awaited by polling up to 200 times, 50
 * ms apart.
 */
package com.alpha.stream.jobs;

import static com.alpha.stream.jobs.AppShellJobsTest.dialogOf;
import static com.alpha.stream.jobs.AppShellJobsTest.idle;
import static com.alpha.stream.jobs.PlaybackJobsTest.song;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alpha.stream.R;
import com.alpha.stream.TestServer;
import com.alpha.stream.ui.home.HomeActivity;
import com.alpha.stream.ui.home.setting.SettingsFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import unnamed.Preferences;
import unnamed.PrefsCache;
import unnamed.WebSettingsFragment;

/** Jobs 36-40: the settings screen, Wi-Fi-only streaming, feedback and rating, ads, store links. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndAdsJobsTest {
    private Application app;
    private HomeActivity activity;
    /**
     * Count of analytics events logged before this test's activity was built; events() skips that
     * many.
     */
    private int eventMark;

    @BeforeClass
    public static void server() throws Exception {
        // The same call later returns the server whose received feedback posts are read.
        TestServer.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Cleared before the activity is built, so it starts from empty preferences.
        PrefsCache.clear(app);
        // Taken before the activity is built, so events logged while it is created still count for
        // this test.
        eventMark = FirebaseAnalytics.getInstance(app).getLoggedEvents().size();
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        PrefsCache.clear(app);
    }

    private List<FirebaseAnalytics.LoggedEvent> events() {
        List<FirebaseAnalytics.LoggedEvent> all = FirebaseAnalytics.getInstance(app).getLoggedEvents();
        // A view over the shared log, taken fresh on each call so it reflects events logged since
        // the last one.
        return all.subList(eventMark, all.size());
    }

    private String eventNames() {
        StringBuilder names = new StringBuilder();
        // One line per event, name then params, so assertions can match either and failure
        // messages show all of them.
        for (FirebaseAnalytics.LoggedEvent e : events()) names.append(e.name).append(' ').append(e.params).append('\n');
        return names.toString();
    }

    /** Opens settings from the drawer header's settings icon, as the user does. */
    private WebSettingsFragment openSettings() {
        activity.findViewById(R.id.icon).performClick();
        // Advances the main looper's clock by 600 ms, running everything posted in that span,
        // before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        SettingsFragment host = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        idle();
        // The preference fragment is a child of SettingsFragment, so it is found through the
        // host's child manager.
        return (WebSettingsFragment) host.getChildFragmentManager().findFragmentById(R.id.setting_prefs);
    }

    /** Taps the settings row with the given key. */
    private static void tap(WebSettingsFragment settings, String key) {
        ListView list = settings.getListView();
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // Rows that are not Preferences are skipped; the first row with the key is clicked
            // with no view.
            if (rows.getItem(i) instanceof android.preference.Preference
                    && key.equals(((android.preference.Preference) rows.getItem(i)).getKey())) {
                list.performItemClick(null, i, rows.getItemId(i));
                idle();
                return;
            }
        }
        // Fails the test rather than passing silently when the settings screen has no row with
        // that key.
        throw new AssertionError("no row " + key);
    }

    private static void onMobileData() {
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        // Reports a connected mobile network as active, so the Wi-Fi-only guard sees mobile data.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(mobile);
    }

    // ---- job 36: settings ----

    @Test
    public void job36_settingsStoreWifiOnlyAndClearSearchHistory() throws Exception {
        // Seeds one search-history row, so the clear action has something to delete.
        SQLiteDatabase db = app.openOrCreateDatabase("playback-db", 0, null);
        ContentValues key = new ContentValues();
        key.put("KEY_NAME", "neon rain");
        key.put("TIME", 1L);
        db.insert("SEARCH_KEY_ENTITY", null, key);
        WebSettingsFragment settings = openSettings();

        tap(settings, "ONLY_WIFI");
        // Tapping the row toggles ONLY_WIFI; the app mirrors it into the STREAM_ONLY_WIFI key read
        // here.
        assertTrue(Preferences.getBoolean("STREAM_ONLY_WIFI", false));

        tap(settings, "CLEAR_SEARCH_HISTORY");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Starts at 1 so the loop runs; it checks the table up to 200 times, 50 ms apart, about 10
        // s, until no rows remain.
        long left = 1;
        for (int i = 0; i < 200 && left > 0; i++) {
            Thread.sleep(50);
            idle();
            left = android.database.DatabaseUtils.queryNumEntries(db, "SEARCH_KEY_ENTITY");
        }
        assertEquals(0, left);
    }

    @Test
    public void job36_accountRowSignsOutOnlyASignedInUserAndFeedbackRowOpensTheForm() {
        WebSettingsFragment settings = openSettings();
        tap(settings, "GOOGLE_ACCOUNT");
        // With no account stored, the row only shows a toast and opens no dialog.
        assertEquals(app.getString(R.string.account_already_logged_out), ShadowToast.getTextOfLatestToast());

        Preferences.putString("GOOGLE_ACCOUNT", "sam.listener@example.com");
        tap(settings, "GOOGLE_ACCOUNT");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After confirming, the stored account becomes the not-logged-in text rather than being
        // removed, and a SettingMenuOperation event is logged.
        assertEquals(app.getString(R.string.account_not_logged_in), Preferences.getString("GOOGLE_ACCOUNT", null));
        assertTrue(eventNames().contains("SettingMenuOperation"));

        tap(settings, "FEEDBACK");
        // The feedback row opens a dialog fragment tagged with the feedback title.
        assertTrue(settings.getFragmentManager().findFragmentByTag(app.getString(R.string.feed_back)) instanceof unnamed.FeedbackDialog);
    }

    // ---- job 37: Wi-Fi-only streaming and the no-network guard ----

    @Test
    public void job37_wifiOnlyHoldsAMobilePlayUntilTheUserAllowsMobileData() {
        ShadowSettings.setCanDrawOverlays(true);
        onMobileData();
        Preferences.putBoolean("STREAM_ONLY_WIFI", true);
        activity.handleIntent(new Intent("song_clicked"), null, song("vidNeon0001", "Neon Rain", "Paper Lanterns"));
        idle();
        // With Wi-Fi-only on and only mobile data, the play starts no service and waits on the
        // WifiStream dialog.
        assertNull(shadowOf(app).getNextStartedService());
        dialogOf(activity, "WifiStream").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(Preferences.getBoolean("STREAM_ONLY_WIFI", true));
        // Allowing mobile data clears both the app's key and the settings screen's ONLY_WIFI
        // preference.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("ONLY_WIFI", true));

        activity.handleIntent(new Intent("song_clicked"), null, song("vidNeon0001", "Neon Rain", "Paper Lanterns"));
        // The repeated play goes through, with the media id built from the video id.
        assertEquals("video://youtube.com?video=vidNeon0001", shadowOf(app).getNextStartedService().getStringExtra("media_id"));
    }

    @Test
    public void job37_withoutNetworkThePlayIsWarnedButStillSent() {
        ShadowSettings.setCanDrawOverlays(true);
        Preferences.putBoolean("STREAM_ONLY_WIFI", true);
        // No active network at all.
        shadowOf((ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.handleIntent(new Intent("song_clicked"), null, song("vidNeon0001", "Neon Rain", "Paper Lanterns"));
        assertEquals(app.getString(R.string.no_network_connection), ShadowToast.getTextOfLatestToast());
        // The toast warns, yet a play_song service start still happens.
        assertEquals("play_song", shadowOf(app).getNextStartedService().getAction());
    }

    // ---- job 38: feedback and the rate prompt ----

    @Test
    public void job38_feedbackReachesTheWebhookWithEmailAndText() throws Exception {
        activity.handleIntent(new Intent("action_feedback"), null, null);
        idle();
        // The feedback dialog is found by its title text.
        AlertDialog feedback = dialogOf(activity, app.getString(R.string.feed_back));
        ((EditText) feedback.findViewById(R.id.feedback)).setText("The lock screen keeps the video playing");
        ((EditText) feedback.findViewById(com.facebook.ads.R.id.email)).setText("sam.listener@example.com");
        feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        String post = null;
        // Polls the server up to 200 times, 50 ms apart, keeping the newest post, since the
        // request is sent off the main thread.
        for (int i = 0; i < 200 && post == null; i++) {
            Thread.sleep(50);
            List<String> posts = TestServer.start().feedbackPosts();
            if (!posts.isEmpty()) post = posts.get(posts.size() - 1);
        }
        assertTrue(post, post.contains("The lock screen keeps the video playing") && post.contains("email : sam.listener@example.com"));
        assertTrue(eventNames(), eventNames().contains("action=submit"));
    }

    @Test
    public void job38_ratePromptAfter2MinutesOfPlayThenAfterHalfAnHourOnceEach() throws Exception {
        com.alpha.stream.StartTest.waitForHome(activity);
        // 121 is just past the two minutes of play the test name gives for the first prompt.
        Preferences.putInt("PLAYBACK_DURATION", 121);
        activity.onBackPressed();
        idle();
        AlertDialog prompt = dialogOf(activity, app.getString(R.string.rate_prompt_question_layout));
        // RATE_BOOLEAN is set once the prompt shows.
        assertTrue(Preferences.getBoolean("RATE_BOOLEAN", false));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting the prompt opens the store page for the app's package.
        assertEquals("market://details?id=com.alpha.stream", shadowOf(app).getNextStartedActivity().getDataString());

        // RATE_INT at 2 with 1801, just past half an hour, brings the second prompt.
        Preferences.putInt("RATE_INT", 2);
        Preferences.putInt("PLAYBACK_DURATION", 1801);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(dialogOf(activity, app.getString(R.string.rate_prompt_question_layout)).isShowing());
        // Showing that prompt sets RATE_INT to 200.
        assertEquals(200, Preferences.getInt("RATE_INT", 0));
        activity.onBackPressed();
        // The next back press shows no prompt and is counted once in drawer_open_count.
        assertEquals(1, Preferences.getInt("drawer_open_count", 0));
    }

    // ---- job 39: ads on the stand-ins ----

    @Test
    public void job39_searchLoadsTheInterstitialAndASearchAsksToShowIt() {
        activity.handleIntent(new Intent("goto_search"), null, null);
        idle();
        activity.handleIntent(new Intent("action_search"), null, null);
        idle();
        String names = eventNames();
        // The search screen loads the interstitial and the load fails with errorCode 3, so a later
        // search reports that the ad is not ready.
        assertTrue(names, names.contains("SearchAdsLoad ") && names.contains("SearchAdsLoadFailed Bundle[{errorCode=3}]")
                && names.contains("SearchAdsShowNotReady"));
    }

    @Test
    public void job39_noAdSlotsInsideTheRewardedWindowOrAfterTenShareActivations() {
        // A rewarded-video time of now puts the activity inside the ad-free window, so no ad is
        // loaded and currentAds stays null.
        Preferences.putLong("rewarded_video_ads_time", System.currentTimeMillis());
        HomeActivity adFree = Robolectric.buildActivity(HomeActivity.class).setup().get();
        adFree.handleIntent(new Intent("goto_search"), null, null);
        idle();
        assertFalse(eventNames().contains("SearchAdsLoad "));
        assertNull(adFree.currentAds);

        // Set 2 h and 1 s in the past, outside the window, so only share_link_activation decides:
        // 10 still gives no ads, 9 does.
        Preferences.putLong("rewarded_video_ads_time", System.currentTimeMillis() - 2 * 3600_000L - 1000);
        Preferences.putInt("share_link_activation", 10);
        assertNull(Robolectric.buildActivity(HomeActivity.class).setup().get().currentAds);
        Preferences.putInt("share_link_activation", 9);
        assertTrue(Robolectric.buildActivity(HomeActivity.class).setup().get().currentAds != null);
    }

    // ---- job 40: store and beta links ----

    @Test
    public void job40_settingsRateOpensTheStoreAndBetaOpensTheTestingPage() {
        WebSettingsFragment settings = openSettings();
        tap(settings, "RATE");
        assertEquals("market://details?id=com.alpha.stream", shadowOf(app).getNextStartedActivity().getDataString());
        tap(settings, "BETA_VERSION");
        // Rate opens the store URI; beta opens the web testing page for the same package.
        assertEquals("https://play.google.com/apps/testing/com.alpha.stream", shadowOf(app).getNextStartedActivity().getDataString());
        tap(settings, "SHARE");
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share starts a chooser that wraps a text/plain send intent.
        assertEquals("text/plain", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void job40_withoutAStoreAppRateFallsBackToTheWebPage() {
        WebSettingsFragment settings = openSettings();
        // With activity checking on, an intent nothing resolves fails to start; only the web page
        // intent is registered below, so the store link cannot open.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.alpha.stream"))
                .addCategory(Intent.CATEGORY_DEFAULT);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.android.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        tap(settings, "RATE");
        // Rate therefore falls back to the web page.
        assertEquals(web.getDataString(), shadowOf(app).getNextStartedActivity().getDataString());
    }
}
