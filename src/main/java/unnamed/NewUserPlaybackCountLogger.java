/*
 * For new users only, reports the play count bucketed by DurationFormatter.formatCount, so 15 is
 * sent as "10+". Exceptions are dropped.
 */
package unnamed;

import android.content.Context;

public class NewUserPlaybackCountLogger {
    public static void logPlaybackCount(Context context,long currentPlayCount) {
        try {
            if (!AppUtils.isCheckDue(context)) {
                return;
            }
            AnalyticsManager.getInstance().track(new EventParams("NewUserPlaybackCount")
                    .addString("PlaybackCount", DurationFormatter.formatCount(currentPlayCount)));
        } catch (Exception ignored) {}
    }
}
