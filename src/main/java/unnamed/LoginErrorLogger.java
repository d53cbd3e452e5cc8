/*
 * Reports a login error twice: as a LoginError event under error_state, and as a Google Analytics
 * hit in category import, action login_error, with the error as the label.
 */
package unnamed;

import com.google.android.gms.analytics.HitBuilders;

public class LoginErrorLogger {
    public static void logError(String error) {
        AnalyticsManager.getInstance().track(new EventParams("LoginError")
                .addString("error_state", error));
        // The tracker comes from the app component found through the application context.
        AppComponent component = (AppComponent)
                ComponentLocator.get(StreamApplication.getAppContext());
        component.getAnalyticsTracker().send(new HitBuilders.EventBuilder()
                .setCategory("import")
                .setAction("login_error")
                .setLabel(error)
                .build());
    }
}
