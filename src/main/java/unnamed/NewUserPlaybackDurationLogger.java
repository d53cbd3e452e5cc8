/*
 * For new users only, reports a song length in seconds, bucketed into minutes by formatMinutes:
 * 1500 seconds is 25 minutes, sent as "20+". Exceptions are dropped.
 */
package unnamed;

import android.content.Context;

public class NewUserPlaybackDurationLogger {
    public static void logPlaybackDuration(Context context, long duration) {
        try {
            if (!AppUtils.isCheckDue(context)) {
                return;
            }
            AnalyticsManager.getInstance().track(new EventParams("NewUserPlaybackDuration")
                    .addString("SongDuration", DurationFormatter.formatMinutes(duration)));
        } catch (Exception ignored) {}
    }
}
