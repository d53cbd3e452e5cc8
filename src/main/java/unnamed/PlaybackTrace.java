/*
 * Static hooks that pass a tag and an event name to log for the playback service and the web-view
 * player lifecycle. logServiceCreate stores a start time that logWebViewReady uses to report
 * elapsed seconds.
 */
package unnamed;

public class PlaybackTrace {
    /**
     * Zero until logServiceCreate runs; later calls overwrite it.
     */
    private static long startTimeMillis;
    public static void logServiceCreate() {
        log("PlaybackService", "onCreate");
        startTimeMillis = System.currentTimeMillis();
    }

    public static void logServiceDestroy() {
        log("PlaybackService", "onDestroy");
    }

    public static void logWebViewStart() {
        log("WebViewPlayback", "start");
    }

    public static void logWebViewDestroy() {
        log("WebViewPlayback", "destroy");
    }

    public static void logWebViewInit() {
        log("WebViewPlayback", "init");
    }

    public static void logWebViewReady() {
        // Measured from the last logServiceCreate call: for example, 2500 ms gives "onReady [ 2.5s
        // ]".
        long playbackMillis = System.currentTimeMillis() - startTimeMillis;
        log("WebViewPlayback", "onReady [ " + playbackMillis/1000.0f + "s ]");
    }

    public static void log(String context, String type) {

    }
}
