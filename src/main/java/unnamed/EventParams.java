/*
 * A HashMap of string parameters whose constructor stores the event name under event_name, the key
 * that AnalyticsManager.track reads and strips. Each add method returns this so calls chain.
 */
package unnamed;

import java.util.HashMap;

public class EventParams extends HashMap<String, String> {

    public EventParams(String eventName) {
        put("event_name", eventName);
    }

    public EventParams addString(String key, String value) {
        put(key, value);
        return this;
    }

    /**
     * Numbers and booleans become text through String.valueOf, so 404 is sent as "404".
     */
    public EventParams addInt(String key, int value) {
        put(key, String.valueOf(value));
        return this;
    }

    public EventParams addBoolean(String key, boolean value) {
        put(key, String.valueOf(value));
        return this;
    }
}
