package com.alpha.stream.jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alpha.stream.TestServer;
import com.alpha.stream.data.youtube.YoutubePlaylist;
import com.alpha.stream.ui.home.HomeActivity;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LinksTest {
    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    private static Intent nextService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedService();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void explore() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        ShadowSettings.setCanDrawOverlays(true);
        Application app = RuntimeEnvironment.getApplication();
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://youtu.be/AuroraLn002");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, share).setup().get();
        Intent s = nextService();
        System.out.println("SVC " + s + " " + (s == null ? null : s.getExtras()));
        if (s != null) {
            com.alpha.stream.data.SongParcelable p = s.getParcelableExtra("song");
            System.out.println("SONG " + p.getAlbum() + " / " + p.getId() + " / " + p.getTitle());
        }
        home.handleIntent(new Intent("action_song_share_clicked"), null, FloatWindowTest.song());
        Intent a = shadowOf(app).getNextStartedActivity();
        System.out.println("ACT " + a + " inner " + a.getParcelableExtra(Intent.EXTRA_INTENT) + " " + ((Intent) a.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        YoutubePlaylist pl = new YoutubePlaylist();
        pl.setYoutubeId("PLaurora01"); pl.setTitle("Aurora");
        home.handleIntent(new Intent("action_playlist_share_clicked"), null, pl);
        a = shadowOf(app).getNextStartedActivity();
        System.out.println("ACT " + ((Intent) a.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        home.handleIntent(new Intent("watch_on_youtube"), null, FloatWindowTest.song());
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("DLG " + d);
        ((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a = shadowOf(app).getNextStartedActivity();
        System.out.println("ACT " + a);
        // job 41
        Intent search = new Intent("search").setClass(app, unnamed.PlayerCommandService.class).putExtra("search_query", "aurora lane");
        org.robolectric.android.controller.ServiceController<unnamed.PlayerCommandService> pcs = Robolectric.buildService(unnamed.PlayerCommandService.class, search).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        for (android.view.View v : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(app.getSystemService(android.view.WindowManager.class))).getViews()) {
            System.out.println("WIN " + v);
            if (v instanceof android.view.ViewGroup && ((android.view.ViewGroup) v).getChildCount() > 0 && ((android.view.ViewGroup) v).getChildAt(0) instanceof android.webkit.WebView) {
                System.out.println("URL " + shadowOf((android.webkit.WebView) ((android.view.ViewGroup) v).getChildAt(0)).getLastLoadedUrl());
            }
        }
    }
}
