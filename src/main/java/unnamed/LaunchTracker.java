package unnamed;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.Set;

/**
 * The launch funnel of this process: each step (startup, load, first frame, permission ready,
 * first play) is reported once, with the milliseconds since the startup step. Later calls of a
 * step that was already reported do nothing.
 */
public class LaunchTracker {
    public static final LaunchTracker reporter = new LaunchTracker();

    /**
     * -1 means no step yet. The first step reported, whichever it is, becomes time zero and
     * reports 0 ms.
     */
    private long startupTime = -1L;
    private final Set<String> reported = new HashSet<>();

    public void trackStartup() {
        track("startup");
    }

    public void trackLoad() {
        track("load");
    }

    public void trackFirstFrame() {
        track("first_frame");
    }

    public void trackPermissionReady() {
        track("permission_ready");
    }

    public void trackPlay() {
        track("play");
    }

    /**
     * Synchronized so two threads reporting the same step cannot both pass the add check. Startup
     * at 1000 ms and first_frame at 1850 ms gives 850.
     */
    private synchronized void track(String step) {
        if (!reported.add(step)) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (startupTime < 0) {
            startupTime = now;
        }
        AnalyticsManager.getInstance().track(new EventParams("LaunchFunnel")
                .addString("step", step)
                .addString("elapsed_ms", String.valueOf(now - startupTime)));
    }
}
