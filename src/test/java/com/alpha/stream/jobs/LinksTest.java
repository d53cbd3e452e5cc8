/*
 * Checks how the app handles YouTube links and the web player by driving HomeActivity and
 * PlayerCommandService in Robolectric and reading what they start. Link tests collect the services
 * started over about two seconds of looper time and reduce each play_song intent to its media id
 * and song id. Share tests unwrap the chooser the app starts, and web-player tests find the
 * overlay window's WebView and read the last URL it loaded. Toast counts and started-service
 * counts show which inputs are turned away.
 */
package com.alpha.stream.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.alpha.stream.R;
import com.alpha.stream.TestServer;
import com.alpha.stream.data.SongParcelable;
import com.alpha.stream.data.youtube.YoutubePlaylist;
import com.alpha.stream.playback.float_web_player.FloatLayout;
import com.alpha.stream.ui.home.HomeActivity;
import com.alpha.stream.ui.search.WebSearchFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import unnamed.PlayerCommandService;
import unnamed.WebSettingsFragment;

/** Jobs 30 (a shared YouTube link plays), 31 (share), 32 (watch on YouTube) and 41 (web player). */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {
    /**
     * The exact toast text expected when a share carries no text.
     */
    private static final String UNSUPPORTED = "Oh ,only support Youtube link !";
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    /** The services started in the next two seconds (the video lookup goes to the stub server). */
    private List<Intent> startedServices() throws Exception {
        // Twenty rounds of 100 ms of looper time and a 20 ms sleep, about two seconds. Each round
        // drains every service start queued so far, so the list keeps their order.
        List<Intent> started = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) started.add(next);
            Thread.sleep(20);
        }
        return started;
    }

    private static String playedVideo(Intent play) {
        assertEquals("play_song", play.getAction());
        SongParcelable song = play.getParcelableExtra("song");
        return play.getStringExtra("media_id") + " " + song.getId();
    }

    /**
     * A plain-text ACTION_SEND, as another app would share a link; null text leaves EXTRA_TEXT out
     * entirely.
     */
    private static Intent send(String text) {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain");
        return text == null ? share : share.putExtra(Intent.EXTRA_TEXT, text);
    }

    /**
     * Fails unless the next started activity is a chooser, and returns the intent it wraps.
     */
    private Intent sharedText() {
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void job30_sharedYoutubeLinkPlays() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.buildActivity(HomeActivity.class, send("https://youtu.be/AuroraLn002")).setup();
        List<Intent> started = startedServices();
        // The shared link in the launch intent must lead to exactly one start.
        assertEquals(1, started.size());
        assertEquals("video://youtube.com?video=AuroraLn002 Summer Static", playedVideo(started.get(0)));
    }

    @Test
    public void youtubeLinkForms() throws Exception {
        // The starts from the plain launch are drained first, so only the link intents below are
        // counted.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        startedServices();
        // Four forms are accepted: a watch link with a t parameter, youtu.be and m.youtube.com
        // links under red_youtube_link, and a VIEW intent. The vimeo link and youtu.be/short start
        // nothing and, as the zero toast count shows, show no toast.
        home.newIntent(send("https://www.youtube.com/watch?v=AuroraLn003&t=5"));
        home.newIntent(new Intent("com.red.play.action").putExtra("red_youtube_link", "https://youtu.be/NightOwl001"));
        home.newIntent(new Intent("com.red.play.action").putExtra("red_youtube_link", "https://m.youtube.com/watch?v=NightOwl002"));
        home.newIntent(send("https://vimeo.com/76979871"));
        home.newIntent(send("https://youtu.be/short"));
        home.newIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://www.youtube.com/watch?v=NightOwl003")));
        List<String> played = new ArrayList<>();
        for (Intent play : startedServices()) played.add(playedVideo(play));
        // Sorting makes the check independent of the order in which the starts arrive.
        java.util.Collections.sort(played);
        assertEquals("[video://youtube.com?video=AuroraLn003 Northern Lights Drive, video://youtube.com?video=NightOwl001 Midnight Engine, "
                + "video://youtube.com?video=NightOwl002 Neon Rain, video://youtube.com?video=NightOwl003 Backroad Thunder]", played.toString());
        assertEquals(0, ShadowToast.shownToastCount());

        home.newIntent(send(null));
        assertEquals(UNSUPPORTED, ShadowToast.getTextOfLatestToast());
        home.newIntent(new Intent("com.red.play.action"));
        home.newIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://example.com/watch?v=NightOwl003")));
        // One toast each for the share without text, the red action without its link extra and the
        // VIEW intent for a non-YouTube host.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(0, startedServices().size());
    }

    @Test
    public void job31_shareSongPlaylistAndApp() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A song share builds the watch link from the song id.
        home.handleIntent(new Intent("action_song_share_clicked"), null, FloatWindowTest.song());
        assertEquals("https://www.youtube.com/watch?v=AuroraLn001", sharedText().getStringExtra(Intent.EXTRA_TEXT));

        YoutubePlaylist playlist = new YoutubePlaylist();
        playlist.setYoutubeId("PLnightDrive");
        playlist.setTitle("Night Drive");
        home.handleIntent(new Intent("action_playlist_share_clicked"), null, playlist);
        // A playlist share puts the playlist id into a playlist link; the title does not appear in
        // the text.
        assertEquals("https://www.youtube.com/playlist?list=PLnightDrive", sharedText().getStringExtra(Intent.EXTRA_TEXT));

        home.handleIntent(new Intent("goto_settings"), null, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Settings is a fragment in the activity's container, with the preferences as its child
        // fragment.
        Fragment settings = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        WebSettingsFragment prefs = (WebSettingsFragment) settings.getChildFragmentManager().findFragmentById(R.id.setting_prefs);
        Preference shareApp = prefs.findPreference("SHARE");
        // The SHARE preference's listener is called directly instead of through a click.
        shareApp.getOnPreferenceClickListener().onPreferenceClick(shareApp);
        assertEquals("Check out Stream, a free music player: https://play.google.com/store/apps/details?id=com.alpha.stream",
                sharedText().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void job32_watchOnYoutube() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.handleIntent(new Intent("watch_on_youtube"), null, FloatWindowTest.song());
        shadowOf(Looper.getMainLooper()).idle();
        // The ask dialog is the framework AlertDialog. The VIEW intent starts only after its
        // positive button, and the dialog must then be dismissed.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.youtube.com/watch?v=AuroraLn001", view.getDataString());
        assertTrue(!ask.isShowing());
    }

    /**
     * Returns the first child of the first FloatLayout among the window-manager views, cast to
     * WebView, or null when no such window remains.
     */
    private WebView webPlayer() {
        for (android.view.View v : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews()) {
            if (v instanceof FloatLayout) return (WebView) ((ViewGroup) v).getChildAt(0);
        }
        return null;
    }

    @Test
    public void job41_webPlayerSearch() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        WebSearchFragment search = new WebSearchFragment();
        // commitNow attaches the fragment at once, so its view exists for the lookups just below.
        home.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, search).commitNow();
        ((SearchView) search.getView().findViewById(R.id.search_view)).setQuery("night drive", false);
        search.getView().findViewById(R.id.search_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The search reaches the web player only as a start of PlayerCommandService, which the
        // test builds and runs itself.
        Intent command = shadowOf(app).getNextStartedService();
        assertEquals(PlayerCommandService.class.getName(), command.getComponent().getClassName());
        ServiceController<PlayerCommandService> web = Robolectric.buildService(PlayerCommandService.class, command).create().startCommand(0, 1);
        // The space in the query is sent as %20.
        assertEquals("https://m.youtube.com/results?search_query=night%20drive", shadowOf(webPlayer()).getLastLoadedUrl());

        ((SearchView) search.getView().findViewById(R.id.search_view)).setQuery("", false);
        search.getView().findViewById(R.id.search_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The same service instance takes the second command, with start id 2.
        web.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        assertEquals("an empty search goes home", "https://m.youtube.com", shadowOf(webPlayer()).getLastLoadedUrl());
        web.destroy();
        // Destroying the service must take its FloatLayout off the window manager.
        assertNull("stopping the web player removes its window", webPlayer());
    }

    @Test
    public void webPlayerCommands() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        ServiceController<PlayerCommandService> web = Robolectric.buildService(PlayerCommandService.class).create();
        // Each row holds the action, extra key, extra value and the URL loaded after it. The last
        // two rows, a local_list media id and an empty playlist id, load nothing new, so the last
        // URL stays the rainy search from row three.
        String[][] commands = {
                {"play_song", "media_id", "video://youtube.com?video=NightOwl002", "https://m.youtube.com/watch?v=NightOwl002"},
                {"play_list", "PLAY_LIST_ID", "PLnightDrive", "https://m.youtube.com/playlist?list=PLnightDrive"},
                {"search_popular_playlist", "PLAY_LIST_ID", "rainy", "https://m.youtube.com/results?sp=EgIQAw%253D%253D&search_query=rainy"},
                {"play_song", "media_id", "local_list://youtube.com?local_song_id=x", "https://m.youtube.com/results?sp=EgIQAw%253D%253D&search_query=rainy"},
                {"play_list", "PLAY_LIST_ID", "", "https://m.youtube.com/results?sp=EgIQAw%253D%253D&search_query=rainy"}};
        for (String[] c : commands) {
            // withIntent swaps the intent on the one service instance, so every command reaches
            // the same player window.
            web.withIntent(new Intent(c[0]).putExtra(c[1], c[2])).startCommand(0, 1);
            assertEquals(c[0] + " " + c[2], c[3], shadowOf(webPlayer()).getLastLoadedUrl());
        }
        web.withIntent(new Intent("ACTION_PAUSE")).startCommand(0, 1);
        // Pause runs as JavaScript in the page, so the check reads the last evaluated script
        // rather than a URL.
        assertTrue(shadowOf(webPlayer()).getLastEvaluatedJavascript().contains(".pause()"));
    }
}
