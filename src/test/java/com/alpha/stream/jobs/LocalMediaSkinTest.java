/*
 * Robolectric tests drive the home activity through device-music playback and skin switching,
 * checking results through intents, preferences, shadows and private fields reached by reflection.
 * MediaStoreRows is an in-memory SQLite content provider registered under the "media" authority,
 * and ShadowMediaPlayer is given media info for each song uri so the player can load it. The music
 * test picks a song, then an artist's album, skips forward, then destroys the service and builds a
 * fresh one to check that the last track comes back. The skin test activates an installed skin
 * package, restores the default after a confirmation dialog, and opens a preview for a skin that
 * is not installed.
 */
package com.alpha.stream.jobs;

import static com.alpha.stream.jobs.PersonalJobsTest.clickText;
import static com.alpha.stream.jobs.PersonalJobsTest.settle;
import static com.alpha.stream.jobs.PersonalJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.media.MediaPlayer;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.alpha.stream.R;
import com.alpha.stream.TestServer;
import com.alpha.stream.playback.MediaPlayer.MusicService;
import com.alpha.stream.ui.home.HomeActivity;
import com.alpha.stream.ui.media.artist_album.ArtistAlbumView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import com.media.datasource.MediaSong;
import unnamed.MediaArtistFragment;
import unnamed.LocalPlaybackManager;
import unnamed.Preferences;
import unnamed.SongFragment;
import unnamed.SkinManager;
import unnamed.StreamApplication;

/** Jobs 34 (device music by song, artist, album; playing it) and 35 (skins). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LocalMediaSkinTest {
    HomeActivity home;
    Application app;

    @BeforeClass
    public static void server() throws Exception {
        // Runs once for the whole class, so every test in it shares the same server.
        TestServer.start();
    }

    @Before
    public void start() {
        // Static and shadow state outlives a single test in the same JVM, so these values are set
        // again before each test.
        ShadowSettings.setCanDrawOverlays(true);
        StreamApplication.actionsAllowed = true;
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    @Config(shadows = {SessionRelay.Sessions.class, SessionRelay.Controllers.class, SessionRelay.Controls.class})
    public void job34_deviceMusicBySongArtistAlbumAndPlayingIt() throws Exception {
        MediaStoreRows rows = Robolectric.setupContentProvider(MediaStoreRows.class, "media");
        // An artist heard only on a compilation: no album lists them as its artist.
        rows.db.execSQL("INSERT INTO artists VALUES (3, 'Theo Marsh', 1, 1)");
        for (long id = 1; id <= 3; id++) {
            // MediaInfo(200000, 0) gives each uri a duration of 200000 ms and no preparation
            // delay; only ids 1 to 3 get one, and row 4 is the one flagged is_music 0.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("content://media/external/audio/media/" + id)),
                    new ShadowMediaPlayer.MediaInfo(200000, 0));
        }
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        com.alpha.stream.StartTest.waitForHome(home);
        ViewPager pager = home.findViewById(R.id.viewpager);
        pager.setCurrentItem(2);                                            // Songs
        settle(() -> texts(pager).contains("Harbor Song"));
        // Clearing first makes getNextStartedService return the intent sent by this click rather
        // than an older one.
        shadowOf(app).clearStartedServices();
        clickText(tab(SongFragment.class), "Harbor Song");
        Intent songs = shadowOf(app).getNextStartedService();
        assertEquals("play_media_songs", songs.getAction());
        // The service is built from that intent and started with startId 1; later commands go to
        // the same instance with higher ids.
        MusicService service = Robolectric.buildService(MusicService.class, songs).create().startCommand(0, 1).get();
        settle(() -> "Harbor Song".equals(playingTitle(service)));

        pager.setCurrentItem(3);                                            // Artists -> one artist's albums
        settle(() -> tab(MediaArtistFragment.class) != null && texts(tab(MediaArtistFragment.class)).containsAll(Arrays.asList("Lena Fox", "Theo Marsh")));
        clickText(tab(MediaArtistFragment.class), "Lena Fox");
        View albums = PersonalJobsTest.pushed(home, ArtistAlbumView.class);
        settle(() -> texts(albums).contains("Quiet Hours"));
        shadowOf(app).clearStartedServices();
        clickText(albums, "Quiet Hours");
        Intent album = shadowOf(app).getNextStartedService();
        assertEquals("play_media_album", album.getAction());
        service.onStartCommand(album, 0, 2);
        settle(() -> "Night Tram".equals(playingTitle(service)));        // the album's first song
        // The album has two songs, so a step from index 0 moves to index 1, its last song.
        service.onStartCommand(new Intent("ACTION_NEXT"), 0, 3);
        settle(() -> "Slow Lights".equals(playingTitle(service)));       // the album's last song
        service.onDestroy();                                              // the app goes away; a screen connects anew
        // No intent is passed, so the checks below expect the track to come back from saved state:
        // the last one played, id 3.
        MusicService again = Robolectric.buildService(MusicService.class).create().get();
        again.onGetRoot(app.getPackageName(), 0, null);
        // Three hops: the service's playbackManager, the manager's wrapper in "player", and the
        // wrapper's own MediaPlayer field.
        MediaPlayer player = ReflectionHelpers.getField(ReflectionHelpers.getField(ReflectionHelpers.getField(again, "playbackManager"), "player"), "player");
        // Restoring loads songs on the io scheduler and applies them on the main thread, so the
        // data source only appears after some waiting.
        settle(() -> shadowOf(player).getDataSource() != null);
        // The restored track is only prepared, never started, so playingTitle would return null
        // here; the title is read from session metadata instead.
        assertEquals("Slow Lights", new MediaControllerCompat(app, again.getSessionToken()).getMetadata().getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE));
        assertEquals(DataSource.toDataSource(app, Uri.parse("content://media/external/audio/media/3")), shadowOf(player).getDataSource());
        PersonalJobsTest.back(home, 3);
    }

    @Test
    public void job35_skinPackAndDefaultSkin() throws Exception {
        // Activities that earlier test classes left alive stay registered for skin changes: start with none.
        java.lang.reflect.Field registered = SkinManager.class.getDeclaredField("activities");
        registered.setAccessible(true);
        ((java.util.List<?>) registered.get(SkinManager.getInstance())).clear();
        PackageInfo skin = new PackageInfo();
        skin.packageName = "com.red.skin.cutey_kitty";
        shadowOf(app.getPackageManager()).installPackage(skin);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // Clears earlier starts so the next started service is the one this drawer click sends.
        shadowOf(app).clearStartedServices();
        drawerItem("Kitty skin");
        assertTrue(SkinManager.getInstance().isSkinActive());
        assertEquals("com.red.skin.cutey_kitty", Preferences.getString("skin_pack_name", ""));
        Intent change = shadowOf(app).getNextStartedService();
        assertEquals("change_skin", change.getAction());

        drawerItem("Default skin");                                       // asks, then restores the app's own skin
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms restoring the default skin.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The default "x" means a missing key fails the check; only an explicitly stored empty
        // string passes.
        settle(() -> !SkinManager.getInstance().isSkinActive() && "".equals(Preferences.getString("skin_pack_name", "x")));

        home = controller.get();                                          // restoring recreates the activity
        drawerItem("Doracmon skin");                                      // not installed: the preview offers the store
        settle(() -> home.getSupportFragmentManager().findFragmentByTag("SkinDialogFragment") != null);
        assertFalse(SkinManager.getInstance().isSkinActive());
        // Recreating while the dialog fragment is open must still yield an activity.
        assertNotNull(controller.recreate().get());                       // turned with the preview open
    }

    // ---- helpers ----

    View tab(Class<?> type) {
        return PersonalJobsTest.tab(home, type);
    }

    void drawerItem(String title) {
        // Walks the drawer adapter rather than visible children, building each row with a null
        // convertView so every item is checked.
        ListView list = home.findViewById(R.id.lv_drawer_menu);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(title)) {
                // Only the first row whose texts contain the title is clicked, and idle runs the
                // work the click posted before returning.
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                PersonalJobsTest.idle();
                return;
            }
        }
        // Reached only when no row matches, which fails the calling test.
        throw new AssertionError(title + " not in the drawer");
    }

    /** The title of the song whose uri the MediaPlayer plays, or null. */
    static String playingTitle(MusicService service) {
        LocalPlaybackManager manager = ReflectionHelpers.getField(service, "playbackManager");
        MediaPlayer player = ReflectionHelpers.getField(ReflectionHelpers.getField(manager, "player"), "player");
        MediaSong song = manager.getCurrentSong();
        // Null unless the player is playing and its data source equals the current song's url, so
        // a prepared but paused track, or a playing but stale one, both give null.
        boolean playing = player.isPlaying() && shadowOf(player).getDataSource().equals(DataSource.toDataSource(song.getUrl()));
        return playing ? song.getTitle() : null;
    }

    /** The device's MediaStore audio tables, in SQLite, answering the MediaStore queries the app makes. */
    public static class MediaStoreRows extends ContentProvider {
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database, so its rows live only as long as this
            // provider instance.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT, album_id INTEGER, is_music INTEGER)");
            db.execSQL("CREATE TABLE albums (_id INTEGER PRIMARY KEY, album TEXT, artist TEXT)");
            db.execSQL("CREATE TABLE artists (_id INTEGER PRIMARY KEY, artist TEXT, number_of_albums INTEGER, number_of_tracks INTEGER)");
            // The album_id values link songs to albums: ids 2 and 3 belong to album 20, id 1 to
            // album 10.
            db.execSQL("INSERT INTO media VALUES (1, 'Harbor Song', 'Mira Vale', 10, 1), (2, 'Night Tram', 'Lena Fox', 20, 1),"
                    + " (3, 'Slow Lights', 'Lena Fox', 20, 1), (4, 'Ringtone', 'System', 30, 0)");
            db.execSQL("INSERT INTO albums VALUES (10, 'Open Water', 'Mira Vale'), (20, 'Quiet Hours', 'Lena Fox')");
            db.execSQL("INSERT INTO artists VALUES (1, 'Lena Fox', 1, 2), (2, 'Mira Vale', 1, 1)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // content://media/external/audio/{media,albums,artists}
            return db.query(uri.getPathSegments().get(2), projection, selection, args, null, null, sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            // Only queries are served; every write and type lookup is a no-op returning null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
