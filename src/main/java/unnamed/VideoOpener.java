package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * "Watch on YouTube" from the floating player: opens the video in the YouTube app or a browser,
 * then brings the floating window back to its small size so the opened video can be seen.
 */
public class VideoOpener {

    /**
     * @param video  a video id, or a full link as the player hands it over
     * @param window the floating window, or null
     * @param source the view the request came from, for analytics
     */
    public static void open(Context context, String video, DetailViewContract window, String source) {
        if (TextUtils.isEmpty(video)) {
            return;
        }
        String url = video.startsWith("http") ? video : "https://www.youtube.com/watch?v=" + video;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // showError runs only when startIntentOrToast returns true and a window exists; the event
        // below is tracked either way.
        if (StoreNavigator.startIntentOrToast(context, intent) && window != null) {
            window.showError();
        }
        AnalyticsManager.getInstance().track(new EventParams("WatchOnYouTube")
                .addString("event_source", source));
    }
}
