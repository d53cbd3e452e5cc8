/*
 * Sends crash descriptions as events named Crashlytics, with helpers that prefix
 * activity-not-found messages and describe an Intent through its toString.
 */
package unnamed;

import android.content.Intent;

/**
 * Description: crash相关log
 */
public class CrashLogger {

   public static void logActivityNotFound(String msg) {
        logCrash("ActivityNotFoundException : " + msg);
    }


    public static void logIntentError(Intent intent) {
        logActivityNotFound(intent.toString());
    }


    public static void logCrash(String msg) {
        // Any exception from tracking is swallowed, so reporting a crash cannot raise a second
        // one.
        try {
            AnalyticsManager.getInstance().track(new EventParams("Crashlytics")
                    .addString("msg", msg));
        } catch (Exception ignore) {}
    }

}
