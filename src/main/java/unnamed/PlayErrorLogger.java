/*
 * Reports a PlayError event with the code as decimal text under errorcode and the message under
 * errormsg.
 */
package unnamed;

public class PlayErrorLogger {
    public static void logPlayError(int errorCode, String errorMsg) {
        AnalyticsManager.getInstance().track(new EventParams("PlayError")
                .addInt("errorcode", errorCode)
                .addString("errormsg", errorMsg));
    }
}
