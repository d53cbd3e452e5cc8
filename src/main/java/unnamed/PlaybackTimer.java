/*
 * Times play attempts and buffering with static state shared across the app, and reports both as
 * events. onPlayStart marks a start; onPlaySuccess reports the load time since then and clears the
 * mark, but if a new start comes first, the earlier one is reported as failed. onBufferStart and
 * onBufferEnd pair the same way for buffering. Every event goes through dispatch.
 */
package unnamed;

import java.util.Map;

public class PlaybackTimer {

    private static long playStartTime;
    private static boolean playing;
    private static long bufferStartTime;
    private static boolean buffering;
    /**
     * Read when a success is reported, so set it before onPlaySuccess for the right source to be
     * attached.
     */
    public static String playSource = "";

    /**
     * 上一次未完成的播放在这里记为失败
     */
    public static void onPlayStart() {
        if (playing) {
            try {
                // The failure event is named GodOperation and carries the time bucket of the
                // unfinished attempt.
                EventParams eventParams = new EventParams("GodOperation");
                // Elapsed milliseconds divided by 1000 give whole seconds before the float bucket:
                // 2900 ms gives 2, so "1.5 ~ 3 s", and 1500 ms gives 1, so "0.5 ~ 1.0 s".
                eventParams.addString("load_duration",
                        DurationFormatter.formatSeconds((System.currentTimeMillis() - playStartTime) / 1000));
                eventParams.addString("play_result", "play_fail");
                dispatch(eventParams);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
        // The start time is replaced only after the failure report, so that report measures the
        // old attempt.
        playing = true;
        playStartTime = System.currentTimeMillis();
    }

    public static void onPlaySuccess() {
        try {
            // Without a pending start nothing is sent, so a second success for the same start
            // reports nothing.
            if (playing) {
                EventParams eventParams = new EventParams("PlaySuccess");
                eventParams.addString("load_duration",
                        DurationFormatter.formatSeconds((System.currentTimeMillis() - playStartTime) / 1000));
                eventParams.addString("play_source", playSource);
                dispatch(eventParams);
                // new user
                if (AppUtils.isCheckDue(StreamApplication.getAppContext())) {
                    // Both new-user events carry the same fields and differ only in name.
                    logNewUserPlay("NewUserPlay");
                    logNewUserPlay("NewUserPlay_V2");
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        } finally {
            // reset runs even if reporting throws, so the attempt cannot stay pending and later be
            // counted as a failure.
            reset();
        }
    }

    private static void logNewUserPlay(String eventName) {
        EventParams newUserPlay = new EventParams(eventName);
        // error_state is always 200 on this success path.
        newUserPlay.addInt("error_state", 200);
        newUserPlay.addString("load_duration",
                DurationFormatter.formatSeconds((System.currentTimeMillis() - playStartTime) / 1000));
        newUserPlay.addString("play_source", playSource);
        newUserPlay.addString("play_result", "play_success");
        dispatch(newUserPlay);
    }

    public static void reset() {
        playing = false;
    }

    public static void setPlaySource(String source) {
        playSource = source;
    }

    public static void onBufferStart() {
        buffering = true;
        bufferStartTime = System.currentTimeMillis();
    }

    public static void onBufferEnd() {
        try {
            // An end with no matching start is ignored; the flag is cleared in finally either way.
            if (buffering) {
                EventParams eventParams = new EventParams("BufferSong");
                long currentTimeMillis = System.currentTimeMillis();
                eventParams.addString(
                        "buffer_duration", DurationFormatter.formatSecondsShort((currentTimeMillis - bufferStartTime) / 1000));
                dispatch(eventParams);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        } finally {
            buffering = false;
        }
    }

    /**
     * Synchronized on the class, so concurrent reports reach track one at a time.
     */
    private synchronized static void dispatch(Map<String, String> eventParams) {
        AnalyticsManager.getInstance().track(eventParams);
    }

}
