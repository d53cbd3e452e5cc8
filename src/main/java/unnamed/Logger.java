/*
 * Process-wide logging gate that forwards to Android's Log only while enabled and when the
 * message's level reaches the threshold. Each method returns Log's result, or 0 when the message
 * is suppressed.
 */
package unnamed;

import android.util.Log;

public class Logger {
    private volatile boolean enabled = true;
    /**
     * Threshold in android.util.Log priorities (3 debug, 4 info, 5 warn, 6 error); with the
     * default 4, debug messages are dropped while info, warn and error pass.
     */
    private volatile int logLevel = 4;
    protected static Logger instance = new Logger();

    private Logger() {
    }

    public static Logger getInstance() {
        return instance;
    }

    int info(String tag, String msg) {
        return this.enabled && this.logLevel <= 4?Log.i(tag, msg):0;
    }

    int debug(String tag, String msg) {
        return this.enabled && this.logLevel <= 3?Log.d(tag, msg):0;
    }

    int warn(String tag, String msg) {
        return this.enabled && this.logLevel <= 5?Log.w(tag, msg):0;
    }

    int warn(String tag, Throwable throwable) {
        return this.enabled && this.logLevel <= 5?Log.w(tag, throwable):0;
    }

    int error(String tag, String msg) {
        return this.enabled && this.logLevel <= 6?Log.e(tag, msg):0;
    }

    int error(String tag, String msg, Throwable throwable) {
        return this.enabled && this.logLevel <= 6?Log.e(tag, msg, throwable):0;
    }
}
