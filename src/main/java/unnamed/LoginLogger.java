/*
 * Reports a successful login with the playlist count twice: as a Login event with result success,
 * and as a Google Analytics hit in category import, action login.
 */
package unnamed;

import com.google.android.gms.analytics.HitBuilders;

public class LoginLogger {
    public static void logLogin(int playlistNum) {
        AnalyticsManager.getInstance().track(new EventParams("Login")
                .addString("login_result", "success")
                .addInt("playlist_number", playlistNum));

        // The Google Analytics label is the count as text, e.g. 12 becomes "12".
        AppComponent component = (AppComponent)
                ComponentLocator.get(StreamApplication.getAppContext());
        component.getAnalyticsTracker().send(new HitBuilders.EventBuilder()
                .setCategory("import")
                .setAction("login")
                .setLabel(String.valueOf(playlistNum))
                .build());
    }
}
