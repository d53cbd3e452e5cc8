/*
 * Reports a PlaybackOperation event with the view name, the operation under eventSource and any
 * extra parameters; the two-argument form passes none.
 */
package unnamed;

import java.util.Map;

public class PlaybackOperationLogger {
    public static void logOperation(String viewName,
                                    String operation, Map<String, String> parameters) {
        try {
            EventParams eventParams = new EventParams("PlaybackOperation");
            eventParams.put("viewName", viewName);
            eventParams.put("eventSource", operation);
            if (parameters != null && !parameters.isEmpty()) {
                // Extras are copied last, so an extra keyed viewName, eventSource or event_name
                // replaces the value set above, including the event name.
                eventParams.putAll(parameters);
            }
            AnalyticsManager.getInstance().track(eventParams);
        } catch (Exception e) {
            // Any failure is printed and dropped, so logging never interrupts playback code.
            e.printStackTrace();
        }
    }

    public static void logOperation(String viewName, String operation) {
        logOperation(viewName, operation, null);
    }
}
