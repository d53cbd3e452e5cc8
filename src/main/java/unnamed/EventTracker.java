/*
 * Contract for sinks that take one event as a map from string keys to string values.
 */
package unnamed;

import java.util.Map;

public interface EventTracker {
    void track(Map<String, String> event);
}
