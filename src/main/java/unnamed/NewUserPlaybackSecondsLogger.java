/*
 * For new users only, reports that playback passed a mark by sending the given label as
 * SongDuration under NewUserPlaybackSeconds.
 */
package unnamed;

import android.content.Context;

public class NewUserPlaybackSecondsLogger {

    /**
     * Passes the fixed label "20s+"; logPlayback10s does the same with "10s+".
     */
    public static void logPlayback20s(Context context) {
        logPlaybackSeconds(context, "20s+");
    }

    public static void logPlayback10s(Context context) {
        logPlaybackSeconds(context, "10s+");
    }

    public static void logPlaybackSeconds(Context context, String seconds) {
        // Sends nothing unless AppUtils.isCheckDue is true for this context; exceptions from the
        // check or from tracking are dropped.
        try {
            if (!AppUtils.isCheckDue(context)) {
                return;
            }
            AnalyticsManager.getInstance().track(
                    new EventParams("NewUserPlaybackSeconds")
                            .addString("SongDuration", seconds));
        } catch (Exception ignored) {}
    }
}
