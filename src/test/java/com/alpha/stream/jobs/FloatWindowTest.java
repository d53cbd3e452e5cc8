package com.alpha.stream.jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.alpha.stream.R;
import com.alpha.stream.TestServer;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.playback.PlaybackService;
import com.alpha.stream.ui.float_playback.FloatView;
import com.alpha.stream.ui.home.HomeActivity;

import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import unnamed.AppState;
import unnamed.PlaybackCommands;
import unnamed.Preferences;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SessionRelay.Sessions.class, SessionRelay.Controllers.class, SessionRelay.Controls.class})
public class FloatWindowTest {
    private ServiceController<PlaybackService> service;

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    /** Runs the services the app started, as the system would, until none is left. */
    private void runServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int quiet = 0; quiet < 6; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(app).getNextStartedService();
            if (next == null) {
                quiet++;
                Thread.sleep(50);
                continue;
            }
            quiet = 0;
            if (!PlaybackService.class.getName().equals(next.getComponent().getClassName())
                    || "android.media.browse.MediaBrowserService".equals(next.getAction())) {
                continue;
            }
            if (service == null) {
                service = Robolectric.buildService(PlaybackService.class, next).create();
                shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlaybackService.class),
                        service.get().onBind(new Intent("android.media.browse.MediaBrowserService")));
            }
            System.out.println("RUN " + next);
            service.get().onStartCommand(next, 0, 1);
        }
    }

    private static List<View> windows() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(WindowManager.class);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    private static FloatView floatView() {
        for (View v : windows()) if (v instanceof FloatView) return (FloatView) v;
        return null;
    }

    @Test
    public void explore() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        ShadowSettings.setCanDrawOverlays(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SongForNextPlayer song = new SongForNextPlayer();
        song.id = "AuroraLn001";
        home.handleIntent(new Intent("song_clicked"), null, song);
        runServices();
        FloatView fv = floatView();
        System.out.println("FV " + fv + " state " + AppState.getState());
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) fv.getLayoutParams();
        System.out.println("LP flags " + Integer.toHexString(lp.flags) + " w " + lp.width);
        ViewGroup container = fv.findViewById(R.id.playerContainer);
        for (int i = 0; i < container.getChildCount(); i++) System.out.println("CHILD " + container.getChildAt(i));
        Bundle b = new Bundle(); b.putBoolean("change_foucs", true);
        PlaybackCommands.sendActionWithExtras(home, "change_foucs", b);
        runServices();
        System.out.println("LP flags after focus " + Integer.toHexString(lp.flags));
        Preferences.putInt("FLOAT_WINDOW_SIZE", 0);
        PlaybackCommands.sendAction(home, "WINDOW_SIZE_MODE");
        runServices();
        View yt = fv.findViewById(R.id.youtube_view);
        System.out.println("YT " + yt.getLayoutParams().width + "x" + yt.getLayoutParams().height);
        fv.findViewById(R.id.centerButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("after tap state " + AppState.getState() + " w " + lp.width + " detail vis " + fv.findViewById(R.id.detail).getVisibility());
        fv.findViewById(R.id.detail).findViewById(R.id.fullScreen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("after fullscreen state " + AppState.getState() + " w " + lp.width + " orient " + lp.screenOrientation);
        fv.findViewById(R.id.close).performClick();
        runServices();
        System.out.println("after close " + windows());
    }
}
