// Stand-in for the second analytics backend that AnalyticsManager forwards to as Analytics.INSTANCE.
// Which SDK or class that was is unknown; this one accepts the calls and sends nothing.
package unnamed;

import android.app.Application;

import java.util.Map;

public enum Analytics {
    INSTANCE;

    public void init(Application application) {
    }

    public void logEvent(String eventName, Map<String, String> params) {
    }
}
