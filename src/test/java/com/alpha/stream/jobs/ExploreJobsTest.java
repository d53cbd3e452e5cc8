/*
 * Robolectric tests for the home screen's explore area: the genre grid, the playlist lists,
 * playlist songs, the top charts and playback. They also unit-check the data sources and parsers
 * behind these screens, against a test server started once for the class. Each test gets a fresh
 * HomeActivity from startHome, and closeHome tears it down. UI steps find rows by their visible
 * text, tap them, and then poll with waitFor until the expected fragment sits in the main
 * container. The assertions compare ordered lists built by texts(), which walks visible views
 * depth-first.
 */
package com.alpha.stream.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alpha.stream.R;
import com.alpha.stream.TestServer;
import com.alpha.stream.data.db.dao.DaoSession;
import com.alpha.stream.data.db.dao.OnlinePLEntityDao;
import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.genres.Genres;
import com.alpha.stream.data.genres.GenresDataSource;
import com.alpha.stream.data.genres.TopTrackPlaylist;
import com.alpha.stream.data.youtube.YoutubePlaylist;
import com.alpha.stream.playback.PlaybackService;
import com.alpha.stream.ui.home.HomeActivity;
import com.alpha.stream.ui.home.explore.genres.playlist.PlaylistsView;
import com.alpha.stream.ui.home.explore.genres.playlist_item.PlayListItemView;
import com.alpha.stream.ui.home.explore.genres.popular.PopularView;
import com.alpha.stream.ui.home.explore.top_charts.TopChartsView;
import com.pierfrancescosoffritti.youtubeplayer.AbstractYouTubeListener;
import com.pierfrancescosoffritti.youtubeplayer.YouTubePlayerView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import okhttp3.OkHttpClient;
import rx.Observable;
import unnamed.CompositeDataSource;
import unnamed.MusicDataSource;
import unnamed.DurationParser;
import unnamed.EmptyDataSource;
import unnamed.GenresListFragment;
import unnamed.GenresSearchFragment;
import unnamed.TypedListItem;
import unnamed.OnlineMusicSource;
import unnamed.Page;
import unnamed.PlaybackManager;
import unnamed.PlaylistItem;
import unnamed.Preferences;
import unnamed.SongNextRepository;
import unnamed.StreamApplication;

/** Jobs 6-11: the explore grid, its playlist screens, playing a playlist and the top charts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class ExploreJobsTest {
    /**
     * Kept so closeHome can drive the same activity through pause, stop and destroy.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before any activity is built, so the server is already up when the first
        // startHome triggers the grid's loading.
        TestServer.start();
    }

    @Before
    public void startHome() {
        // Makes Robolectric's Settings.canDrawOverlays answer true for the app.
        ShadowSettings.setCanDrawOverlays(true);
        // A static flag, so the value stays set for every later test in the same process.
        StreamApplication.actionsAllowed = true;
        // setup() carries the activity through create, start, resume and visible, so its fragments
        // have views to search.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // Charts is the grid's last section, so the test starts only once the grid's loaded
        // content is shown.
        waitFor(() -> texts(fragment(GenresListFragment.class)).contains("Charts"));
    }

    @After
    public void closeHome() {
        // Detaches the fragments from the process-wide SkinManager before the next test's start.
        controller.pause().stop().destroy();
    }

    /** Job 6: the GenresView tab shows the Top Charts tile, then Artists, Activities and Charts, cut to 9, 6 and 6. */
    @Test
    public void genresGridShowsTopChartsAndRawSections() {
        // texts() only sees rows the RecyclerView has laid out; the class's very tall h3000dp
        // qualifier lets all twenty-five rows fit, so none is missing from the list.
        List<String> shown = texts(fragment(GenresListFragment.class));
        assertEquals(List.of("Top Charts", "Artists", "Top Artists", "Rising Artists", "Classic Artists", "Pop Artists",
                "Rock Artists", "Electronic Artists", "Indie Artists", "Acoustic Artists", "Dance Artists",
                "Activities", "Workout", "Party", "Focus", "Sleep", "Commute", "Relax",
                "Charts", "Global Top 50", "US Top 50", "UK Top 50", "Viral 50", "Canada Top 50", "Australia Top 50"), shown);
    }

    /** Job 7: the liked-playlists channel opens its list and refreshes the thumbnails from the relay. */
    @Test
    public void likedPlaylistsRefreshThumbnailsFromRelay() {
        OnlinePLEntityDao dao = dao().getOnlinePLEntityDao();
        // The thumbnail is stored in the description column; the test starts it at an old
        // default-size picture so the refresh can be seen.
        dao.insert(new PlaylistItem(90007L, "PLnightDrive", "like_playlist", "Night Drive", "//i.ytimg.com/vi/old/default.jpg"));
        Genres channel = new Genres();
        channel.setId("like_playlist");
        channel.setTitle("Liked Playlists");
        // The genres_click intent carries the channel with id like_playlist, which is the channel
        // value of the row inserted above.
        home.handleIntent(new Intent("genres_click"), null, channel);
        waitFor(() -> shown() instanceof PlaylistsView && texts(shown()).contains("Night Drive"));
        // Polls the database rather than the screen because the refreshed thumbnail is written
        // back to the row.
        waitFor(() -> dao.load(90007L).getDescription().contains("NightOwl001"));
        assertEquals("//i.ytimg.com/vi/NightOwl001/mqdefault.jpg", dao.load(90007L).getDescription());
    }

    /** Job 8: "more" on Charts and on Activities lists all their playlists, then a genre search from an activity tile. */
    @Test
    public void moreAndGenreSearchOpenPlaylistLists() {
        clickMore("Charts");
        waitFor(() -> shown() instanceof PlaylistsView && texts(shown()).contains("Germany Top 50"));
        assertTrue(texts(shown()).containsAll(List.of("Charts", "Global Top 50", "US Top 50", "UK Top 50", "Viral 50",
                "Canada Top 50", "Australia Top 50")));
        // Returns to the grid, so that clickMore can find the Activities section again.
        home.getSupportFragmentManager().popBackStackImmediate();
        clickMore("Activities");
        waitFor(() -> shown() instanceof GenresSearchFragment && texts(shown()).contains("Cooking"));
        assertEquals(List.of("Activities", "Workout", "Party", "Focus", "Sleep", "Commute", "Relax", "Cooking"), texts(shown()));
        // Tapping an activity tile runs a genre search for its title.
        clickText(shown().getView(), "Focus");
        // The search for "Focus" is answered (the stand-in has no song for it), not failed.
        waitFor(() -> shown() instanceof PopularView && texts(shown()).contains("Nothing here yet"));
        assertEquals(List.of("Focus", "Nothing here yet"), texts(shown()));
    }

    /**
     * Job 9: a chart tile opens its YouTube playlist, which lists its songs, the second page through
     * the continuation; a playlist of the Charts list opens too.
     */
    @Test
    public void playlistListsItsSongsAcrossContinuation() {
        openGlobalTop50();
        List<String> titles = texts(shown());
        // The list shows view counts in short form, so 960,000 views appears as 960K.
        assertTrue("Northern Lights Drive's 960,000 views", titles.contains("960K views"));
        // retainAll drops view counts and other texts while keeping screen order, so the equality
        // below checks both the set of songs and their order. The eight titles span both the first
        // page and the continuation.
        titles.retainAll(GLOBAL_TOP_50);
        assertEquals(GLOBAL_TOP_50, titles);
        home.getSupportFragmentManager().popBackStackImmediate();
        clickMore("Charts");
        waitFor(() -> shown() instanceof PlaylistsView && texts(shown()).contains("Germany Top 50"));
        // Reached from the Charts list rather than the grid, so this playlist is opened through
        // PlaylistsView.
        clickText(shown().getView(), "Germany Top 50");
        waitFor(() -> shown() instanceof PlayListItemView && texts(shown()).contains("Midnight Engine"));
        assertTrue(texts(shown()).containsAll(List.of("Deep Blue Circuit", "Pulse Runner", "Midnight Engine")));
    }

    /** Job 10: a song of an online playlist plays: the player gets its id, history gets the list. */
    @Test
    public void playingPlaylistSongLoadsVideoAndRecordsHistory() throws Exception {
        openGlobalTop50();
        // Tapping a song queues a start of PlaybackService, which startPlaybackService then picks
        // up.
        clickText(shown().getView(), "Neon Rain");
        List<String> loaded = startPlaybackService();
        waitFor(() -> loaded.contains("NightOwl002"));
        waitFor(() -> !history().isEmpty());
        PlaylistItem row = history().get(0);
        // The history row keeps the playlist id in its name and the playlist title in its channel
        // id.
        assertEquals("PL9D262F8EA467C016835A16487A2D6316", row.getName());
        assertEquals("Global Top 50", row.getChannelId());
    }

    /** Job 11: the Top Charts tile opens the chart from /v1/top; "play top chart" plays its first song. */
    @Test
    public void topChartsScreenAndPlayTopChart() throws Exception {
        clickText(fragment(GenresListFragment.class).getView(), "Top Charts");
        waitFor(() -> shown() instanceof TopChartsView && texts(shown()).contains("River of Light"));
        List<String> titles = texts(shown());
        // Durations of an hour or more are shown as hh:mm:ss, for example 1 h 2 min 15 s as
        // 01:02:15.
        assertTrue(titles.contains("01:02:15"));
        titles.retainAll(BY_VIEWS);
        assertEquals(BY_VIEWS, titles);
        // The featured song's picture becomes the Top Charts tile's thumbnail.
        assertEquals("https://i.ytimg.com/vi/Kestrel0001/mqdefault.jpg", Preferences.getString("top_chart_playlist_thumbnail", ""));
        // No channel is passed here, unlike genres_click: the top playlist needs none.
        home.handleIntent(new Intent("top_playlist_click"), null, null);
        List<String> loaded = startPlaybackService();
        waitFor(() -> loaded.contains("Kestrel0001"));
    }

    /** SearchPage, PlaylistPage and RelatedPage on the stand-in's answers, following continuations. */
    @Test
    public void pagesParseStubAnswersAndFollowContinuations() {
        OnlineMusicSource source = new OnlineMusicSource(new OkHttpClient());
        // A null token asks for the first page; the token that page returns is passed back to get
        // the next one.
        Page<Song> first = source.searchSongs("in", null, 1).toBlocking().first();
        assertEquals(5, first.getItems().size());
        Page<Song> last = source.searchSongs("in", first.getNextToken(), 1).toBlocking().first();
        assertEquals("River of Light", last.getItems().get(0).getId());
        assertEquals(305, last.getItems().get(0).getDuration());
        // A null next token marks the last page.
        assertNull(last.getNextToken());

        YoutubePlaylist found = (YoutubePlaylist) source.searchPlaylists("focus", null, 1).toBlocking().first().getItems().get(0);
        assertEquals("PLcalmFocus", found.getChannelId());
        assertEquals(4, found.getType2());

        Page<Song> list = source.getPlaylistSongs("PLnightDrive", null, 1).toBlocking().first();
        assertEquals("NightOwl001", list.getItems().get(0).getAlbum());
        Page<Song> rest = source.getPlaylistSongs("PLnightDrive", list.getNextToken(), 1).toBlocking().first();
        assertEquals("Kestrel0002", rest.getItems().get(0).getAlbum());
        assertNull(rest.getNextToken());

        // fetchAlbumSongs gives the songs related to the given video id; its continuation call at
        // the end needs only the token, so the id is passed as null.
        Page<Song> related = source.fetchAlbumSongs("NightOwl001", null, 1).toBlocking().first();
        assertEquals("NightOwl002", related.getItems().get(0).getAlbum());
        assertEquals(4, source.fetchAlbumSongs(null, related.getNextToken(), 1).toBlocking().first().getItems().size());

        // An unknown playlist: 404, retried, and the error body fails to parse as a page.
        assertTrue(source.getPlaylistSongs("PLmissing", null, 1).materialize().toBlocking().first().isOnError());
    }

    /** GenresDataSource reads res/raw: genres as Genres, sections as playlists with their thumbnails. */
    @Test
    public void genresRawResourcesParse() {
        GenresDataSource raw = new GenresDataSource(RuntimeEnvironment.getApplication());
        List<? extends TypedListItem> genres = raw.fetchGenreItems("genres", null, 0).toBlocking().first().getItems();
        assertEquals(5, genres.size());
        assertEquals("Pop Music - Topic", ((Genres) genres.get(0)).getTitle());
        assertEquals("UCJnpk0_iif6nXVLkx_jaNlS", ((Genres) genres.get(0)).getId());
        YoutubePlaylist chart = (YoutubePlaylist) raw.fetchChannelItems("charts", null, 0).toBlocking().first().getItems().get(0);
        assertEquals("PL9D262F8EA467C016835A16487A2D6316", chart.getChannelId());
        assertEquals("https://i.ytimg.com/vi/nSYvjqRnwBa/mqdefault.jpg", chart.getThumbnailUrl());
        IPlaylist track = (IPlaylist) raw.fetchGenreItems("toptracks", null, 0).toBlocking().first().getItems().get(0);
        assertTrue(track instanceof TopTrackPlaylist);
        assertEquals("https://i.ytimg.com/vi/c4SjxbRM1Pe/mqdefault.jpg", track.getThumbnailUrl());
        IPlaylist popular = (IPlaylist) raw.fetchGenreItems("popular", null, 0).toBlocking().first().getItems().get(0);
        assertEquals("https://i.ytimg.com/vi/PKrL9-CyWEw/default.jpg", popular.getThumbnailUrl());
        // An unknown key gives an empty page, not an error.
        assertTrue(raw.fetchGenreItems("nosuchkey", null, 0).toBlocking().first().getItems().isEmpty());
    }

    /** DurationParser reads PT#H#M#S, PT#M#S and PT#S; other forms give 0. Also the gzip raw top songs. */
    @Test
    public void durationsAndRawTopSongs() {
        // 1 h 2 min 15 s is 3600 + 120 + 15 = 3735 seconds; PT3M45S is 180 + 45 = 225.
        assertEquals(3735, DurationParser.parseDuration("PT1H2M15S"));
        assertEquals(225, DurationParser.parseDuration("PT3M45S"));
        assertEquals(20, DurationParser.parseDuration("PT20S"));
        // Minutes without a seconds part match none of the accepted forms, so the result is 0, not
        // 240.
        assertEquals(0, DurationParser.parseDuration("PT4M"));
        // Built with a null argument, the repository still answers the top page from its raw
        // resource.
        Page<Song> top = new SongNextRepository(null).fetchPage("top", 2).toBlocking().first();
        assertEquals("rztE41p4GQa", top.getItems().get(0).getAlbum());
        assertEquals("Morning Light", top.getItems().get(0).getId());
        assertEquals(225, top.getItems().get(0).getDuration());
    }

    /** CompositeDataSource: the first source answering non-null wins, even with an error; none gives an error. */
    @Test
    public void compositeFirstNonNullSourceWins() {
        Observable<Page<Song>> failing = Observable.error(new Exception("first"));
        // Overrides nothing, so it keeps EmptyDataSource's answer, which the composite passes
        // over.
        MusicDataSource silent = new EmptyDataSource() {};
        MusicDataSource answering = new EmptyDataSource() {
            @Override
            public Observable<Page<Song>> fetchTopSongs(String id, String title, int page) {
                return failing;
            }
        };
        MusicDataSource later = new EmptyDataSource() {
            @Override
            public Observable<Page<Song>> fetchTopSongs(String id, String title, int page) {
                return Observable.just(new Page<Song>(new ArrayList<Song>(), null, null));
            }
        };
        // assertSame proves the composite returns the winning source's Observable itself. The
        // later source is never used, and the error stays inside the Observable rather than being
        // thrown.
        assertSame(failing, new CompositeDataSource(silent, answering, later).fetchTopSongs("a", "b", 0));
        Throwable none = new CompositeDataSource(silent).fetchTopSongs("a", "b", 0).materialize().toBlocking().first().getThrowable();
        assertEquals("data source not found", none.getMessage());
    }

    /**
     * The top chart's titles in the order the screen must show them, once retainAll has removed
     * the other texts.
     */
    private static final List<String> BY_VIEWS = List.of("Pulse Runner", "Midnight Engine", "Neon Rain",
            "Paper Lanterns", "Deep Blue Circuit", "Summer Static", "Skyline Drop", "Northern Lights Drive",
            "Backroad Thunder", "Morning Rain Sonata", "Kestrel Flight (Extended Mix)", "Glass Harbor",
            "Candlelight Waltz", "Owl City Lights", "River of Light");

    /**
     * The Global Top 50 playlist's titles across both of its pages, in screen order.
     */
    private static final List<String> GLOBAL_TOP_50 = List.of("Pulse Runner", "Midnight Engine", "Neon Rain",
            "Paper Lanterns", "Deep Blue Circuit", "Summer Static", "Skyline Drop", "Northern Lights Drive");

    /** Taps the Global Top 50 tile of the grid's Charts section. */
    private void openGlobalTop50() {
        clickText(fragment(GenresListFragment.class).getView(), "Global Top 50");
        // Northern Lights Drive is the last title of GLOBAL_TOP_50, so its presence means the
        // continuation page has been loaded.
        waitFor(() -> shown() instanceof PlayListItemView && texts(shown()).contains("Northern Lights Drive"));
    }

    /** Taps the more button of the grid's section titled title, once the grid shows it. */
    private void clickMore(String title) {
        // The section may still be loading after a back navigation, so the test waits for its
        // title before searching the view tree.
        waitFor(() -> texts(fragment(GenresListFragment.class)).contains(title));
        ((View) find(fragment(GenresListFragment.class).getView(), title).getParent()).findViewById(R.id.more).performClick();
    }

    /** Starts PlaybackService with the intent the app sent; returns the video ids its player is given. */
    private List<String> startPlaybackService() throws Exception {
        // Takes the next queued start request; the assertion checks that the app asked for
        // PlaybackService and not some other service.
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PlaybackService.class.getName(), intent.getComponent().getClassName());
        // Only create() runs, so the listener below can be attached before onStartCommand starts
        // playback.
        PlaybackService service = Robolectric.buildService(PlaybackService.class, intent).create().get();
        // The manager is reached by reflection on the private field, because the test needs it to
        // attach the player view and to call the session callback.
        Field field = PlaybackService.class.getDeclaredField("playbackController");
        field.setAccessible(true);
        FrameLayout parent = new FrameLayout(home);
        PlaybackManager manager = (PlaybackManager) field.get(service);
        // Attaching adds the YouTubePlayerView as the parent's first child, which is why
        // getChildAt(0) is cast below.
        manager.attachViewWithParams(parent, new FrameLayout.LayoutParams(1, 1));
        List<String> loaded = new ArrayList<>();
        ((YouTubePlayerView) parent.getChildAt(0)).addListener(new AbstractYouTubeListener() {
            @Override
            public void onVideoId(String videoId) {
                loaded.add(videoId);
            }
        });
        service.onStartCommand(intent, 0, 1);
        // Robolectric's media session does not route transport controls: hand the play request
        // to the session callback as the system would.
        manager.getMediaCallback().onPlayFromMediaId(intent.getStringExtra("media_id"), intent.getExtras());
        // The list is returned empty and fills later, while waitFor runs the main looper.
        return loaded;
    }

    private DaoSession dao() {
        return ((StreamApplication) RuntimeEnvironment.getApplication()).getDaoSession();
    }

    /**
     * History is stored as playlist rows whose channel id is history_playlist.
     */
    private List<PlaylistItem> history() {
        return dao().getOnlinePLEntityDao().queryBuilder()
                .where(OnlinePLEntityDao.Properties.Channel_id.eq("history_playlist")).list();
    }

    /** Clicks the list row showing text, on the view its holder listens to. */
    private static void clickText(View root, String text) {
        // The text must be shown inside a RecyclerView row. The loop climbs from the TextView to
        // the row's root, the RecyclerView's direct child, and then clicks the first view in that
        // row with a click listener.
        View row = find(root, text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        clickable(row).performClick();
    }

    /**
     * Checks the view before its children, depth-first, and returns null when no view in the
     * subtree has a listener.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text matches too;
        // the first match in pre-order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Searches the activity's fragments and one level of their child fragments, returning the
     * first instance of the type, or null.
     */
    private <F extends Fragment> F fragment(Class<F> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) return type.cast(child);
            }
        }
        return null;
    }

    private Fragment shown() {
        // The fragment currently in the main container, which is what each navigation step
        // replaces.
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static List<String> texts(Fragment fragment) {
        List<String> texts = new ArrayList<>();
        // A missing fragment, or one without a view yet, gives an empty list, so waitFor
        // conditions simply stay false.
        if (fragment != null && fragment.getView() != null) collect(fragment.getView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty TextViews are left out, so blank labels do not shift the positions that the list
        // assertions depend on.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /**
     * Up to 400 rounds. Each round advances the main looper's clock by 50 ms, checks the
     * condition, and then sleeps 25 ms of real time so that background work can finish. This gives
     * about 10 s of real waiting before the timeout.
     */
    private static void waitFor(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 400; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                if (condition.call()) return;
                Thread.sleep(25);
            }
            throw new AssertionError("timed out");
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
