/*
 * Reports a Launch event with three flags: overlay permission, and whether play and search were
 * ever used, both read from preferences that default to false. It repeats the same flags as a
 * NewUserLaunch event when AppUtils.isCheckDue is true.
 */
package unnamed;

public class LaunchLogger {

    public static void logLaunch() {
        AnalyticsManager.getInstance().track(new EventParams("Launch")
                .addBoolean("HadPermission", OverlayPermission.canDrawOverlays())
                .addBoolean("HadClickPlay",
                        Preferences.getBoolean("had_click_play", false))
                .addBoolean("HadSearch", Preferences.getBoolean("had_search", false)));
        // The flags are read again for this second event rather than reused, so each event carries
        // the values read when it was built.
        if (AppUtils.isCheckDue(StreamApplication.getAppContext())) {
            AnalyticsManager.getInstance().track(new EventParams("NewUserLaunch")
                    .addBoolean("HadPermission", OverlayPermission.canDrawOverlays())
                    .addBoolean("HadClickPlay",
                            Preferences.getBoolean("had_click_play", false))
                    .addBoolean("HadSearch", Preferences.getBoolean("had_search",
                            false)));
        }
    }

}
