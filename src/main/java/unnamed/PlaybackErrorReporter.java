/*
 * Turns a player error code into a readable name and reports it. The Tracker overload sends a
 * playback/error analytics event when a tracker is available. It then passes the code to
 * PlayErrorLogger and NewUserPlayErrorLogger even when the tracker is null. The Context overload
 * looks up the tracker through the app component first.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.HitBuilders;

import java.util.Map;

public class PlaybackErrorReporter {

    public static void reportError(Context context, int error) {
        // An Exception from the component lookup, the cast or either logger is dropped here, so it
        // does not reach the caller.
        try {
            AppComponent appComponent = (AppComponent) ComponentLocator.from(context.getApplicationContext());
            reportError(appComponent.getAnalyticsTracker(), error);
        } catch (Exception silenced) {
            // do nothing
        }
    }

    public static void reportError(Tracker tracker, int error) {
        if (tracker != null) {
            Map<String, String> event = new HitBuilders.EventBuilder()
                .setCategory("playback")
                .setAction("error")
                .setLabel(errorMessage(error))
                .build();
            tracker.send(event);
        }
        // Runs outside the null check, so the loggers still record the error when no tracker is
        // given.
        PlayErrorLogger.logPlayError(error, errorMessage(error));
        NewUserPlayErrorLogger.logPlayError(error);
    }

    /**
     * Example: 2 gives video_not_found, while 5 falls through to "unknown: 5".
     */
    public static String errorMessage(int error) {
        switch(error) {
            case 100: return "load_error";
            case 0: return "invalid_paramenter_in_request";
            case 1: return "html_5_player";
            case 2: return "video_not_found";
            case 3: return "video_not_playable_in_embedded_player";
        }
        return "unknown: " + error;
    }
}
