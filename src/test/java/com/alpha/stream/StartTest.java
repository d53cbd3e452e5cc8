package com.alpha.stream;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alpha.stream.ui.home.HomeActivity;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the manifest's Application is created, HomeActivity is built, started and resumed on
 * the stub server; prints the home screen's visible texts and saves target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void homeScreenShowsItsTabs() throws Exception {
        // Started before the activity, so the app's hosts already point at the stub server when
        // HomeActivity makes its first requests.
        TestServer.start();
        // setup() creates, starts and resumes the activity and makes its window visible.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitForHome(activity);
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Home screen shows: " + texts);
        // The root must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, because FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The message lists every text seen, so a failed assertion shows what the screen held.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Genres", "Top charts", "Songs", "Artists", "Albums", "Personal")));
    }

    /**
     * The splash stays until its java.util.Timer (wall clock) reaches "loading_ads_time" (9000 ms by
     * default), as the stand-in's loading ad never fills; the timer then posts to the main looper,
     * whose clock is advanced here alongside so the splash's 500 ms hand-over to home runs too.
     */
    public static void waitForHome(HomeActivity activity) throws InterruptedException {
        View splash = activity.findViewById(R.id.splash_content);
        // The 30 s cap is well above the 9000 ms default, so a splash that never leaves ends the
        // loop rather than hanging the test.
        long end = System.currentTimeMillis() + 30000;
        // Runs the work queued during setup once before polling starts.
        shadowOf(Looper.getMainLooper()).idle();
        while (splash.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) {
            // The real sleep lets the wall-clock Timer fire; idleFor then advances the paused
            // looper by the same 100 ms.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // Hidden subtrees are skipped whole, so none of their texts are counted.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
