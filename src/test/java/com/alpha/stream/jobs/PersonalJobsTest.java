package com.alpha.stream.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alpha.stream.R;
import com.alpha.stream.StartTest;
import com.alpha.stream.TestServer;
import com.alpha.stream.data.item.LocalPlaylist;
import com.alpha.stream.data.item.LocalSong;
import com.alpha.stream.data.youtube.YoutubePlaylist;
import com.alpha.stream.playback.PlaybackService;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInStandInActivity;
import com.alpha.stream.data.db.dao.DaoMaster;
import com.alpha.stream.data.db.dao.DaoSession;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.ui.home.HomeActivity;
import com.alpha.stream.ui.home.explore.personal.more_song.MoreSongView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import unnamed.DatabaseInitializer;
import unnamed.DbPlayListStore;
import unnamed.GenresListFragment;
import unnamed.LikedMusicFragment;
import unnamed.LocalDao;
import unnamed.PlaybackManager;
import unnamed.PlaylistEntity;
import unnamed.PlaylistItem;
import unnamed.PrefsCache;
import unnamed.Preferences;
import unnamed.SongConverter;
import unnamed.StreamApplication;

/** Jobs 23-29: likes, the Personal tab, local playlists, history, liked YouTube playlists, import, sign-out. */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest {
    static final String ID = "AuroraLn001";
    HomeActivity home;
    LocalDao dao;

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Before
    public void start() {
        ShadowSettings.setCanDrawOverlays(true);
        StreamApplication.actionsAllowed = true;          // a static the player clears until its first tick
        // PrefsCache's static map outlives each test: start clean, consented, with no start-up dialog due.
        PrefsCache.clear(RuntimeEnvironment.getApplication());
        Preferences.putBoolean("agree_privacy_policy", true);
        Preferences.putLong("permission_dialog_show", System.currentTimeMillis());
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        dao = new DbPlayListStore((DaoSession) RuntimeEnvironment.getApplication().getSystemService("DAO_SESSION"));
        settle(() -> dao.getPlaylists(0, 0).size() == 2 && dao.getChannel("like_playlist") != null);
    }

    @Test
    public void job23_likeAndUnlikeASongFromItsPopup() {
        SongForNextPlayer song = song(ID, "Paper Lanterns");
        popup("action_song_more_clicked", song);
        clickText(popupView(), "Like");
        settle(() -> dao.findSong(ID, 0) != null);
        assertEquals("Paper Lanterns", dao.getSongEntities(0, 0, 0).get(0).getTitle());

        popup("action_song_more_clicked", song);          // "is liked" turns the entry into "unlike"
        clickText(popupView(), "Unlike");
        settle(() -> dao.findSong(ID, 0) == null);
    }


    @Test
    @Config(qualifiers = "h2000dp")
    public void job24_personalTabShowsLikesPlaylistsAndLikedOnlinePlaylists() throws Exception {
        dao.addSong(SongConverter.toSongEntity(song(ID, "Paper Lanterns"), 0L));
        long road = dao.createPlayList(named("Road Trip"), -1);
        dao.addSongToPlayList(SongConverter.toSongEntity(song("NightOwl002", "Neon Rain"), 2L), road, 1);
        dao.insertOnlinePlayList(new PlaylistItem(System.currentTimeMillis(), "PLrainyDaySongs", "like_playlist", "Rainy Day Songs", "//i.ytimg.com/x.jpg"));
        StartTest.waitForHome(home);
        ViewPager pager = home.findViewById(R.id.viewpager);
        pager.setCurrentItem(5);
        settle(() -> tab(home, LikedMusicFragment.class) != null && texts(tab(home, LikedMusicFragment.class)).contains("Road Trip"));
        List<String> shown = texts(tab(home, LikedMusicFragment.class));
        assertTrue(shown.toString(), shown.contains("Paper Lanterns") && shown.contains("Liked Playlists"));
        assertFalse(shown.toString(), shown.contains("Neon Rain"));          // a playlist's songs are not listed here

        listRow(tab(home, LikedMusicFragment.class), "Liked songs").findViewById(R.id.ib_more).performClick();   // the liked list
        View liked = pushed(home, MoreSongView.class);
        settle(() -> shows(liked, "Paper Lanterns"));
        back(home, 5);
    }

    @Test
    public void job25_localPlaylistCreateAddRenamePlayDelete() throws Exception {
        SongForNextPlayer first = song(ID, "Paper Lanterns");
        popup("action_song_more_clicked", first);                  // "Add to playlist" -> chooser -> "Add" -> name
        clickText(popupView(), "Add to playlist");
        AlertDialog chooser = dialog();
        chooser.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        AlertDialog naming = dialogWith(R.id.playlist_name_input);
        ((EditText) ((ViewGroup) naming.findViewById(R.id.playlist_name_input).getParent()).getChildAt(0)).setText("Road Trip");
        naming.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(() -> playlistId("Road Trip") > 1 && dao.findSong(ID, playlistId("Road Trip")) != null);
        long road = playlistId("Road Trip");

        popup("action_song_more_clicked", song("NightOwl002", "Neon Rain"));   // chooser: pick it, "Done"
        clickText(popupView(), "Add to playlist");
        chooser = dialog();
        shadowOf(chooser.getListView()).performItemClick(1);
        chooser.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(() -> dao.getSongEntities(road, 0, 0).size() == 2);

        LocalPlaylist row = new LocalPlaylist("Road Trip", null, road);
        popup("action_local_list_more_clicked", row);               // rename
        clickText(popupView(), "Rename playlist");
        AlertDialog rename = dialogWith(R.id.playlist_name_input);
        ((EditText) rename.findViewById(R.id.playlist_name_input)).setText("Night Ride");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(() -> playlistId("Night Ride") == road);

        StartTest.waitForHome(home);
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(5);   // its row opens its songs; a song's popup removes it
        settle(() -> tab(home, LikedMusicFragment.class) != null && texts(tab(home, LikedMusicFragment.class)).contains("Night Ride"));
        clickText(tab(home, LikedMusicFragment.class), "Night Ride");
        View songs = pushed(home, MoreSongView.class);
        settle(() -> shows(songs, "Paper Lanterns") && shows(songs, "Neon Rain"));
        popup(listRow(songs, "Paper Lanterns").findViewById(R.id.video_more));
        clickText(popupView(), "Remove from playlist");
        settle(() -> dao.findSong(ID, road) == null && !shows(songs, "Paper Lanterns"));
        assertNotNull(dao.findSong("NightOwl002", road));
        back(home, 5);

        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        popup("action_local_list_more_clicked", new LocalPlaylist("Night Ride", null, road));   // play all
        clickText(popupView(), "Play all");
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("play_list", play.getAction());
        assertTrue(play.getStringExtra("media_id"), play.getStringExtra("media_id").startsWith("local_list://"));
        PlaybackService service = play(play);
        settle(() -> "NightOwl002".equals(playerVideoId(service)));   // newest first

        ShadowSettings.setCanDrawOverlays(false);                   // without the overlay permission, play all waits for it
        AppShellJobsTest.grantableOverlaySetting(RuntimeEnvironment.getApplication());
        popup("action_local_list_more_clicked", new LocalPlaylist("Night Ride", null, road));
        clickText(popupView(), "Play all");
        AppShellJobsTest.dialogOf(home, "Permissions").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, null);
        idle();
        assertEquals(play.getStringExtra("media_id"), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getStringExtra("media_id"));

        popup("action_local_list_more_clicked", new LocalPlaylist("Night Ride", null, road));   // delete
        clickText(popupView(), "Delete playlist");
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(() -> playlistId("Night Ride") == -1);
        assertTrue(dao.getSongEntities(road, 0, 0).isEmpty());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void job26_playedSongsAndListsGoToHistoryAndCanBeRemoved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices();
        home.handleIntent(new Intent("song_clicked"), null, song("NightOwl002", "Neon Rain"));
        PlaybackService service = play(shadowOf(app).getNextStartedService());
        settle(() -> dao.findSong("NightOwl002", 1) != null && StreamApplication.actionsAllowed);   // stamped, and ticking

        StartTest.waitForHome(home);
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(5);   // the History row opens the played songs
        settle(() -> tab(home, LikedMusicFragment.class) != null && texts(tab(home, LikedMusicFragment.class)).contains("History"));
        clickText(tab(home, LikedMusicFragment.class), "History");
        View history = pushed(home, MoreSongView.class);
        settle(() -> shows(history, "Neon Rain"));
        popup(listRow(history, "Neon Rain").findViewById(R.id.video_more));
        clickText(popupView(), "Remove from history");
        settle(() -> dao.findSong("NightOwl002", 1) == null && !shows(history, "Neon Rain"));
        back(home, 5);

        Intent list = new Intent("genres_playlist_item_click");
        list.putExtra("PLAY_LIST_ID", "PLrainyDaySongs");
        LocalSong all = new LocalSong();
        all.id = "media_id_play_all";
        shadowOf(app).clearStartedServices();
        home.handleIntent(list, null, all);
        Intent second = shadowOf(app).getNextStartedService();
        service.onStartCommand(second, 0, 2);
        playback(service).getMediaCallback().onPlayFromMediaId(second.getStringExtra("media_id"), second.getExtras());
        settle(() -> dao.getOnlinePlayList("PLrainyDaySongs", "history_playlist") != null);

        YoutubePlaylist played = new YoutubePlaylist();
        played.setYoutubeId("PLrainyDaySongs");
        Intent more = new Intent("action_list_more_clicked");
        more.putExtra("channel_name", "History Playlists");
        home.handleIntent(more, home.findViewById(android.R.id.content), played);
        settle(() -> popupShowing());
        clickText(popupView(), "Remove from liked playlists");
        settle(() -> dao.getOnlinePlayList("PLrainyDaySongs", "history_playlist") == null);
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void job27_likeAndRemoveAYoutubePlaylist() {
        settle(() -> tab(home, GenresListFragment.class) != null && texts(tab(home, GenresListFragment.class)).contains("Charts"));
        ((View) find(tab(home, GenresListFragment.class), "Charts", new ArrayList<>()).getParent()).findViewById(R.id.more).performClick();
        settle(() -> texts(shown()).contains("Germany Top 50"));           // the Charts list, past the grid's six
        listMore("Germany Top 50");
        clickText(popupView(), "Like playlist");
        settle(() -> dao.getOnlinePlayList("PLgermanyTop50", "like_playlist") != null);
        assertEquals(1, dao.getChannelPlayLists("like_playlist").size());

        listMore("Germany Top 50");                                 // liked: the entry now removes it
        clickText(popupView(), "Remove playlist");
        settle(() -> dao.getOnlinePlayList("PLgermanyTop50", "like_playlist") == null);
    }

    @Test
    public void job28_importAnAccountPlaylist() {
        GoogleSignInAccount.setDeviceAccount("sam.listener@example.com", "Sam Listener");
        home.handleIntent(new Intent("action_import_playlist"), null, null);
        Intent signIn = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity standIn = Robolectric.buildActivity(SignInStandInActivity.class, signIn).setup().get();
        shadowOf(home).receiveResult(signIn, shadowOf(standIn).getResultCode(), shadowOf(standIn).getResultIntent());
        assertEquals("sam.listener@example.com", Preferences.getString("GOOGLE_ACCOUNT", ""));
        settle(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog picker = dialog();
        List<String> rows = new ArrayList<>();                       // liked list first, then the two playlists, by title
        for (int i = 0; i < picker.getListView().getCount(); i++) rows.add(picker.getListView().getItemAtPosition(i).toString());
        assertEquals(List.of("Liked playlists", "Night Drive", "Calm Focus"), rows);
        shadowOf(picker.getListView()).performItemClick(1);
        settle(() -> playlistId("Night Drive") > 1 && dao.getSongEntities(playlistId("Night Drive"), 0, 0).size() == 6);
    }

    @Test
    public void job29_signOutResetsTheAccount() {
        Preferences.putString("GOOGLE_ACCOUNT", "sam.listener@example.com");
        Preferences.putString("USER_NAME", "Sam Listener");
        home.handleIntent(new Intent("Action_sign_out"), null, null);
        settle(() -> "".equals(Preferences.getString("USER_NAME", "x")));
        assertEquals(home.getString(R.string.logout_account_prompt), Preferences.getString("GOOGLE_ACCOUNT", ""));
    }

    @Test
    public void storeRules() {
        List<PlaylistEntity> builtIn = dao.getPlaylists(0, 0);               // Like (0) and History (1) from init
        assertEquals(0L, (long) builtIn.get(0).getId());
        assertEquals("History", builtIn.get(1).getName());
        assertThrows(IllegalArgumentException.class, () -> dao.deletePlayList(builtIn.get(0)));
        assertEquals(2, dao.getPlaylists(0, 0).size());

        long mix = dao.createPlayList(named("Mix"), -1);
        assertThrows(SQLiteConstraintException.class, () -> dao.createPlayList(named("Mix"), -1));
        assertEquals(-1, dao.createPlayList(named(""), -1));

        dao.addSong(SongConverter.toSongEntity(song(ID, "Paper Lanterns"), 0L));            // liked too
        dao.addSongToPlayList(SongConverter.toSongEntity(song(ID, "Paper Lanterns"), 2L), mix, 1);
        dao.addSongToPlayList(SongConverter.toSongEntity(song("LumenStr003", "River of Light"), 2L), mix, 1);
        long first = dao.findSong(ID, mix).getIndex(), second = dao.findSong("LumenStr003", mix).getIndex();
        assertTrue(dao.swapSongIndex(mix, ID, "LumenStr003"));
        assertEquals(second, (long) dao.findSong(ID, mix).getIndex());
        assertEquals(first, (long) dao.findSong("LumenStr003", mix).getIndex());
        assertFalse(dao.swapSongIndex(mix, ID, "NotInList01"));

        dao.deletePlayList(dao.getPlaylists(0, 0).get(2));                   // its join rows and orphan songs go
        assertTrue(dao.getSongEntities(mix, 0, 0).isEmpty());
        assertNull(session().getSongEntityDao().load("LumenStr003"));
        assertNotNull(dao.findSong(ID, 0));

        long solo = dao.createPlayList(named("Solo"), -1);                   // removing its last song drops it
        dao.addSongToPlayList(SongConverter.toSongEntity(song("Kestrel0001", "Pulse Runner"), 2L), solo, 1);
        dao.removeSongFromPlayList("Kestrel0001", solo);
        assertEquals(-1, playlistId("Solo"));

        dao.updateSong(SongConverter.toSongEntity(song("NightOwl001", "Midnight Engine"), 1L));   // history: newest first
        settleMillis(5);
        dao.updateSong(SongConverter.toSongEntity(song("NightOwl002", "Neon Rain"), 1L));
        assertEquals("NightOwl002", dao.getSongEntities(1, 0, 0).get(0).getId());
        dao.deletePlaybackHistory(null);
        assertTrue(dao.getSongEntities(1, 0, 0).isEmpty());
        assertNotNull(dao.findSong(ID, 0));
    }

    @Test
    public void databaseInitializerUpgradesAVersion1Database() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(new DatabaseInitializer().isUpgradeNeeded());           // stamped with version.properties' db_version
        session().getDatabase().close();
        app.deleteDatabase("playback-db");
        SQLiteDatabase old = app.openOrCreateDatabase("playback-db", 0, null);   // version 1: one table, TYPE 0 liked, 1 history
        old.execSQL("CREATE TABLE SONG_ENTITY (ID TEXT PRIMARY KEY NOT NULL, TITLE TEXT NOT NULL, CHANNEL_TITLE TEXT NOT NULL,"
                + " THUMBNAILS_URL TEXT NOT NULL, SAVE_TIME INTEGER NOT NULL, TYPE INTEGER NOT NULL, DURATION INTEGER NOT NULL)");
        old.execSQL("INSERT INTO SONG_ENTITY VALUES ('AuroraLn001_sp', 'Paper Lanterns', 'Aurora Lane', 'u1', 1, 0, 221),"
                + " ('AuroraLn001_hy', 'Paper Lanterns', 'Aurora Lane', 'u1', 2, 1, 221), ('NightOwl002_hy', 'Neon Rain', 'The Night Owls', 'u2', 3, 1, 228)");
        old.setVersion(1);
        old.close();

        DatabaseInitializer initializer = new DatabaseInitializer();
        assertTrue(initializer.isUpgradeNeeded());
        initializer.openDatabase();
        assertTrue(initializer.prepareDatabase());
        LocalDao upgraded = new DbPlayListStore(new DaoMaster(new DaoMaster.DevOpenHelper(app, "playback-db").getWritableDatabase()).newSession());
        assertNotNull(upgraded.findSong("AuroraLn001", 0));
        assertEquals(2, upgraded.getSongEntities(1, 0, 0).size());
        assertNotNull(upgraded.getChannel("history_playlist"));
    }

    // ---- helpers ----

    static void settleMillis(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    static DaoSession session() {
        return (DaoSession) RuntimeEnvironment.getApplication().getSystemService("DAO_SESSION");
    }

    /** The view of the home tab showing the given fragment class, or null. */
    static View tab(HomeActivity home, Class<?> type) {
        Fragment tabs = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        return null;
    }

    static PlaylistEntity named(String name) {
        PlaylistEntity p = new PlaylistEntity();
        p.setName(name);
        return p;
    }

    long playlistId(String name) {
        for (PlaylistEntity p : dao.getPlaylists(0, 0)) if (name.equals(p.getName())) return p.getId();
        return -1;
    }

    static Dialog lastDialog;

    /** The next dialog the app shows. */
    static AlertDialog dialog() {
        settle(() -> ShadowDialog.getLatestDialog() != lastDialog && ShadowDialog.getLatestDialog().isShowing());
        lastDialog = ShadowDialog.getLatestDialog();
        return (AlertDialog) lastDialog;
    }

    /** The showing dialog that holds the view, whichever dialog was shown last. */
    static AlertDialog dialogWith(int viewId) {
        Dialog[] found = new Dialog[1];
        settle(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(viewId) != null) found[0] = d;
            }
            return found[0] != null;
        });
        lastDialog = found[0];
        return (AlertDialog) found[0];
    }

    static boolean popupShowing() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return w != null && w.isShowing();
    }

    /**
     * Starts PlaybackService with the intent the app sent. Robolectric's MediaSession does not hand
     * transport controls to the session callback, so the playFromMediaId the service sends is
     * handed on here.
     */
    static PlaybackService play(Intent start) {
        PlaybackService service = Robolectric.buildService(PlaybackService.class, start).create().startCommand(0, 1).get();
        playback(service).getMediaCallback().onPlayFromMediaId(start.getStringExtra("media_id"), start.getExtras());
        return service;
    }

    static PlaybackManager playback(PlaybackService service) {
        return ReflectionHelpers.getField(service, "playbackController");
    }

    static String playerVideoId(PlaybackService service) {
        Object manager = ReflectionHelpers.getField(service, "playbackController");
        Object player = ReflectionHelpers.getField(manager, "player");
        Object view = ReflectionHelpers.callInstanceMethod(player, "getPlayerView");
        return view == null ? null : ReflectionHelpers.getField(view, "videoId");
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        find(v, "\u0000", out);
        return out;
    }

    static SongForNextPlayer song(String id, String title) {
        return PlaybackJobsTest.song(id, title, "Aurora Lane");
    }

    void popup(String action, Object data) {
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        home.handleIntent(new Intent(action), home.findViewById(android.R.id.content), data);
        settle(() -> popupShowing() && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
    }

    /** The view of the fragment home shows in its content panel. */
    View shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
    }

    /** Taps the more button of the shown list's row titled title, and waits for its popup. */
    void listMore(String title) {
        popup(listRow(shown(), title).findViewById(R.id.more));
    }

    /** Taps a row's more button and waits for its popup. */
    static void popup(View more) {
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        more.performClick();
        settle(() -> popupShowing() && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
    }

    /** The list row that shows the text. */
    static View listRow(View list, String text) {
        View v = find(list, text, new ArrayList<>());
        assertNotNull(text + " not in " + texts(list), v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Whether a shown view under root reads the text. */
    static boolean shows(View root, String text) {
        View v = find(root, text, new ArrayList<>());
        return v != null && v.isShown();
    }

    /** The screen a tap put over home: in place of the tabs, shown and full size. */
    static View pushed(HomeActivity home, Class<?> type) {
        settle(() -> type.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container)));
        View screen = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        View container = home.findViewById(R.id.fragment_container);
        settle(() -> screen.isShown() && screen.getHeight() > 0);
        assertSame(container, screen.getParent());
        assertEquals(container.getWidth() + "x" + container.getHeight(), screen.getWidth() + "x" + screen.getHeight());
        return screen;
    }

    /** Back leaves the pushed screen for the home tabs, on the tab it was opened from. */
    static void back(HomeActivity home, int tab) {
        home.onBackPressed();
        settle(() -> home.findViewById(R.id.viewpager) != null && home.findViewById(R.id.viewpager).isShown());
        assertEquals(tab, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
    }

    static View popupView() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return w.getContentView();
    }

    static void clickText(View root, String text) {
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        List<String> seen = new ArrayList<>();
        View v = find(root, text, seen);
        assertNotNull(text + " not in " + seen, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    static View find(View v, String text, List<String> seen) {
        if (v instanceof TextView) {
            seen.add(((TextView) v).getText().toString());
            if (text.contentEquals(((TextView) v).getText())) return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text, seen);
                if (f != null) return f;
            }
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void settle(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
