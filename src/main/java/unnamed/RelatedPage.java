package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.youtube.YoutubeSong;

import java.io.Reader;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Request;

public class RelatedPage {

    private static String scheme = "https:";

    /**
     * A continuation turns this into a request to the related endpoint, with no video id; without
     * one it requests the watch page of videoId.
     */
    public static Request buildRelatedRequest(String videoId, String continuation, int cacheState) {
        Uri.Builder uri = null;
        if (!TextUtils.isEmpty(continuation)) {
            uri = Uri.parse("https://m.youtube.com/related?").buildUpon();
            JsonMap nextContinuationData = JsonParser.fromJson(continuation, JsonMap.class).getMap("nextContinuationData");
            uri.appendQueryParameter("itct", nextContinuationData.get("clickTrackingParams").asString())
                    .appendQueryParameter("ctoken", nextContinuationData.get("continuation").asString())
                    .appendQueryParameter("pbj", "1");
        }
        else {
            uri = Uri.parse("https://m.youtube.com/watch?pbj=1&lact=3").buildUpon().appendQueryParameter("v", videoId);
        }

        return new Request.Builder()
                .url(uri.build().toString())
                .addHeader("Cache-Control",CacheControls.get(cacheState))
                .addHeader("accept-language", "en-US,en")
                .addHeader("user-agent", "Mozilla/5.0 (iPhone; CPU iPhone OS 9_1 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13B143 Safari/601.1")
                .addHeader("x-youtube-client-name", "2")
                .addHeader("x-youtube-client-version", "2.20190213")
                .build();
    }

    /**
     * Returns null when no block holds a response or its itemSectionRenderer is missing; callers
     * have to handle a null page.
     */
    public static Page<Song> parseRelated(Reader reader, String continuation) {

        JsonList contents = null;
        // Stays "" only when no element has a response; otherwise findContinuation overwrites it,
        // with null when there is no next page.
        String token = "";
        if (TextUtils.isEmpty(continuation)) {
            // get json array
            JsonList arr = JsonParser.fromJson(reader,JsonList.class);
            // search through objects in the array, stopping at the first one with a response
            Iterator<JsonElement> iterator = arr.iterator();
            while(iterator.hasNext()) {
                JsonElement el = iterator.next();
                JsonMap obj = el.asMap();
                // if key "response" is present
                if (obj.has("response")) {
                    // Expects the related videos at index 2 of the results contents; fewer entries
                    // throw rather than giving null.
                    JsonMap itemSectionRenderer = obj
                            .getMap("response")
                            .getMap("contents")
                            .getMap("singleColumnWatchNextResults")
                            .getMap("results")
                            .getMap("results")
                            .getList("contents")
                            .get(2)
                            .asMap()
                            .getMap("itemSectionRenderer");
                    if(itemSectionRenderer!=null) {
                        contents = itemSectionRenderer.getList("contents");
                        token = findContinuation(itemSectionRenderer.getList("continuations"));
                    }
                    // Only the first block with a response is used, even when its section is
                    // missing.
                    break;
                }
            }
        }
        else {
            JsonMap jsonObject = JsonParser.fromJson(reader,JsonMap.class);
            JsonMap videoList = jsonObject
                    .getMap("response")
                    .getMap("continuationContents")
                    .getMap("itemSectionContinuation");
            contents = videoList.getList("contents");
            token = findContinuation(videoList.getList("continuations"));
        }

        if(contents==null) return null;

        List<Song> videos = new ArrayList<>();

        for (JsonElement content : contents) {
            JsonMap contentJson = content.asMap();
            if (contentJson.has("compactVideoRenderer")) {
                JsonMap videoRenderer = contentJson.getMap("compactVideoRenderer");
                YoutubeSong est = new YoutubeSong();
                try {
                    est.setYoutubeId(videoRenderer.get("videoId").asString());
                    est.setTitle(videoRenderer.getMap("title").getList("runs").get(0).asMap().get("text").asString());
                    est.setAuthor(videoRenderer.getMap("shortBylineText").getList("runs").get(0).asMap().get("text").asString());
                    String url = videoRenderer.getMap("thumbnail").getList("thumbnails").get(0).asMap().get("url").asString();
                    try {
                        if(!url.contains(scheme)) {
                            url = scheme+url;
                        }
                        url = url.replace("/default","/mqdefault");
                    } catch (Exception ignored) {
                    } finally {
                        // the thumbnail is set even when rewriting the url fails
                        est.setThumbnail(url);
                    }
                    // Without a parseable duration the item is skipped, like one missing an id,
                    // title, author or thumbnail.
                    est.setDuration(TimeFormatter.parseDuration(videoRenderer.getMap("lengthText").getList("runs").get(0).asMap().get("text").asString()));
                } catch (Exception e) {
                    continue;
                }

                try {
                    String viewJson = videoRenderer.getMap("viewCountText").getList("runs").get(0).asMap().get("text").asString();
                    String uriDecoded = URLDecoder.decode(viewJson,"utf-8");
                    String countStr = uriDecoded.substring(0,uriDecoded.indexOf(" "));
                    countStr = countStr.replace(",","");
                    est.setViewCount(Long.valueOf(countStr));
                } catch (Exception ignored) {}

                videos.add(est);
            }
        }

        return new Page<Song>(videos, continuation, token);
    }

    /**
     * Same as PlaylistPage.findContinuation, with buildRelatedRequest as the reader of the result.
     */
    private static String findContinuation(JsonList continuations) {
        if (continuations != null) {
            for (JsonElement continuation : continuations) {
                JsonMap continuationJson = continuation.asMap();
                if (continuationJson.has("nextContinuationData")) {
                    String token = continuationJson.toString();
                    return token;
                }
            }
        }
        return null;
    }
}
