/*
 * Forwards event maps to two sinks, a Firebase tracker and the Analytics singleton. One instance,
 * made on the first getInstance call, is shared by every caller; init must run before any track
 * call, since track uses the tracker that init creates.
 */
package unnamed;

import android.app.Application;

import java.util.Map;

public class AnalyticsManager implements EventTracker {

    private FirebaseAnalyticsTracker reporter;

    private AnalyticsManager() {

    }

    public static AnalyticsManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void init(Application application) {
        Analytics.INSTANCE.init(application);
        reporter = new FirebaseAnalyticsTracker(application);
    }

    @Override
    public void track(Map<String, String> event) {
        if (event == null || event.isEmpty()) {
            return;
        }
        if (!event.containsKey("event_name")) {
            return;
        }
        String eventName = event.get("event_name");
        // The name is removed from the caller's own map, so both sinks receive only the
        // parameters.
        event.remove("event_name");
        if (eventName == null) {
            return;
        }
        reporter.logEvent(eventName, event);
        Analytics.INSTANCE.logEvent(eventName, event);
    }

    static final class InstanceHolder {
        static final AnalyticsManager INSTANCE = new AnalyticsManager();
    }
}
