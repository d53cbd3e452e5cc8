package com.alpha.stream.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alpha.stream.TestServer;
import com.alpha.stream.data.db.dao.DaoSession;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.ui.home.HomeActivity;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import unnamed.DbPlayListStore;
import unnamed.LocalDao;
import unnamed.PlaylistEntity;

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

    // ---- helpers ----

    static SongForNextPlayer song(String id, String title) {
        SongForNextPlayer s = new SongForNextPlayer();
        s.id = id;
        s.snippet = new SongForNextPlayer.Snippet();
        s.snippet.title = title;
        s.snippet.channelTitle = "Aurora Lane";
        s.snippet.thumbnails = new SongForNextPlayer.Thumbnails();
        s.snippet.thumbnails.medium = new SongForNextPlayer.Thumbnail();
        s.snippet.thumbnails.medium.url = "https://i.ytimg.com/vi/" + id + "/mqdefault.jpg";
        s.contentDetails = new SongForNextPlayer.ContentDetails();
        s.contentDetails.duration = "PT3M41S";
        return s;
    }

    void popup(String action, Object data) {
        home.handleIntent(new Intent(action), home.findViewById(android.R.id.content), data);
        settle(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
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
            idle();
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
