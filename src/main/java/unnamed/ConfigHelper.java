/*
 * Reports a screen view to an analytics tracker by setting the tracker's screen name first and
 * then sending a hit built from the given builder, or from a fresh screen-view builder.
 */
package unnamed;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.HitBuilders;

public abstract class ConfigHelper {

    public static void configureWithDefaults(Tracker tracker, String screeName) {
        configure(tracker, screeName, new HitBuilders.ScreenViewBuilder());
    }

    public static void configure(Tracker tracker, String screeName, HitBuilders.ScreenViewBuilder builder) {
        tracker.setScreenName(screeName);
        tracker.send(builder.build());
    }

}
