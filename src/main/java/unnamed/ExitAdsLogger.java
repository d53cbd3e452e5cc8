/*
 * Reports whether the exit ad showed, as is_show set to success or fail.
 */
package unnamed;

public class ExitAdsLogger {
    public static void logShow(boolean isShow) {
        AnalyticsManager.getInstance().track(new EventParams("ExitAdsShow")
                .addString("is_show", isShow ? "success" : "fail"));
    }
}
