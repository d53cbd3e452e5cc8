/*
 * Reports YoutubeRecommend outcomes under the result key; a failure also carries its message under
 * failMsg.
 */
package unnamed;

public class YoutubeRecommendLogger {

    public static void logSuccess() {
        AnalyticsManager.getInstance().track(new EventParams("YoutubeRecommend")
                .addString("result", "success"));
    }

    public static void logFail(String failMsg) {
        AnalyticsManager.getInstance().track(new EventParams("YoutubeRecommend")
                .addString("result", "fail")
                .addString("failMsg",failMsg));
    }
}
