/*
 * Builds requests for videos related to a given video and parses them into pages of songs. The
 * first page comes from the watch endpoint for the video id and arrives as a JSON array of parts;
 * parseRelated reads the first part that has a "response". Later pages come from a separate
 * related endpoint, driven only by the continuation string that findContinuation produced from the
 * previous page. The caller passes that same continuation to both the request builder and the
 * parser, so each picks the matching layout.
 */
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
import com.google.gson.JsonElement;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class RelatedPage {

    /**
     * Prefix added to thumbnail urls that lack it.
     */
    private static String scheme = "https:";

    public static Request buildRelatedRequest(String videoId, String continuation, int cacheState) {
        Uri.Builder uri = null;
        // With a continuation, videoId is ignored. The endpoint is addressed only by the itct and
        // ctoken values read back out of the serialized continuation object, e.g. continuation "A"
        // and clickTrackingParams "B" give ctoken=A and itct=B.
        if (!TextUtils.isEmpty(continuation)) {
            uri = Uri.parse(ServerSetting.url("https://m.youtube.com/related?")).buildUpon();
            JsonObject nextContinuationData = JsonParser.fromJson(continuation, JsonObject.class).getAsJsonObject("nextContinuationData");
            uri.appendQueryParameter("itct", nextContinuationData.get("clickTrackingParams").getAsString())
                    .appendQueryParameter("ctoken", nextContinuationData.get("continuation").getAsString())
                    .appendQueryParameter("pbj", "1");
        }
        else {
            // The first page is keyed by the video id alone.
            uri = Uri.parse(ServerSetting.url("https://m.youtube.com/watch?pbj=1&lact=3")).buildUpon().appendQueryParameter("v", videoId);
        }

        // Cache-Control comes from CacheControls for cacheState, and the remaining headers are the
        // same for every request.
        return new Request.Builder()
                .url(uri.build().toString())
                .addHeader("Cache-Control",CacheControls.get(cacheState))
                .addHeader("accept-language", "en-US,en")
                .addHeader("user-agent", "Mozilla/5.0 (iPhone; CPU iPhone OS 9_1 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13B143 Safari/601.1")
                .addHeader("x-youtube-client-name", "2")
                .addHeader("x-youtube-client-version", "2.20190213")
                .build();
    }

    public static Page<Song> parseRelated(Reader reader, String continuation) {

        JsonArray contents = null;
        // Stays "" if no element of the first-page array has a response, but contents then stays
        // null and null is returned.
        String token = "";
        if (TextUtils.isEmpty(continuation)) {
            // get json array
            JsonArray arr = JsonParser.fromJson(reader,JsonArray.class);
            // search through objects in the array, stopping at the first one with a response
            Iterator<JsonElement> iterator = arr.iterator();
            while(iterator.hasNext()) {
                JsonElement el = iterator.next();
                // Every element must be a JSON object, since getAsJsonObject throws for anything
                // else.
                JsonObject obj = el.getAsJsonObject();
                // if key "response" is present
                if (obj.has("response")) {
                    // The related list is taken from the third entry of the results contents;
                    // fewer than three entries throws.
                    JsonObject itemSectionRenderer = obj
                            .getAsJsonObject("response")
                            .getAsJsonObject("contents")
                            .getAsJsonObject("singleColumnWatchNextResults")
                            .getAsJsonObject("results")
                            .getAsJsonObject("results")
                            .getAsJsonArray("contents")
                            .get(2)
                            .getAsJsonObject()
                            .getAsJsonObject("itemSectionRenderer");
                    // getAsJsonObject gives null when that entry has no itemSectionRenderer, which
                    // leaves contents null.
                    if(itemSectionRenderer!=null) {
                        contents = itemSectionRenderer.getAsJsonArray("contents");
                        token = findContinuation(itemSectionRenderer.getAsJsonArray("continuations"));
                    }
                    // Only the first element with a response is read, even when it holds no list.
                    break;
                }
            }
        }
        else {
            // Continuation responses are a single object, with the list under
            // itemSectionContinuation.
            JsonObject jsonObject = JsonParser.fromJson(reader,JsonObject.class);
            JsonObject videoList = jsonObject
                    .getAsJsonObject("response")
                    .getAsJsonObject("continuationContents")
                    .getAsJsonObject("itemSectionContinuation");
            contents = videoList.getAsJsonArray("contents");
            token = findContinuation(videoList.getAsJsonArray("continuations"));
        }

        // A missing list gives null rather than an empty page, so callers must check for null.
        if(contents==null) return null;

        List<Song> videos = new ArrayList<>();

        // Songs keep response order, and entries without a compactVideoRenderer are skipped.
        for (JsonElement content : contents) {
            JsonObject contentJson = content.getAsJsonObject();
            if (contentJson.has("compactVideoRenderer")) {
                JsonObject videoRenderer = contentJson.getAsJsonObject("compactVideoRenderer");
                YoutubeSong est = new YoutubeSong();
                // Any failure reading the id, title, author, thumbnail or duration drops this
                // entry through continue.
                try {
                    est.setYoutubeId(videoRenderer.get("videoId").getAsString());
                    est.setTitle(videoRenderer.getAsJsonObject("title").getAsJsonArray("runs").get(0).getAsJsonObject().get("text").getAsString());
                    est.setAuthor(videoRenderer.getAsJsonObject("shortBylineText").getAsJsonArray("runs").get(0).getAsJsonObject().get("text").getAsString());
                    String url = videoRenderer.getAsJsonObject("thumbnail").getAsJsonArray("thumbnails").get(0).getAsJsonObject().get("url").getAsString();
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
                    est.setDuration(TimeFormatter.parseDuration(videoRenderer.getAsJsonObject("lengthText").getAsJsonArray("runs").get(0).getAsJsonObject().get("text").getAsString()));
                } catch (Exception e) {
                    continue;
                }

                // The view count is optional. "12,345 views" becomes "12,345" and then 12345. Text
                // with no space, or one that is not a number, leaves the count unset without
                // dropping the song.
                try {
                    String viewJson = videoRenderer.getAsJsonObject("viewCountText").getAsJsonArray("runs").get(0).getAsJsonObject().get("text").getAsString();
                    String uriDecoded = URLDecoder.decode(viewJson,"utf-8");
                    String countStr = uriDecoded.substring(0,uriDecoded.indexOf(" "));
                    countStr = countStr.replace(",","");
                    est.setViewCount(Long.valueOf(countStr));
                } catch (Exception ignored) {}

                videos.add(est);
            }
        }

        // Passes this request's continuation and the next one; a null from findContinuation marks
        // the last page.
        return new Page<Song>(videos, continuation, token);
    }

    /**
     * Same lookup as PlaylistPage.findContinuation: returns the first element holding
     * nextContinuationData serialized as JSON, or null.
     */
    private static String findContinuation(JsonArray continuations) {
        if (continuations != null) {
            for (JsonElement continuation : continuations) {
                JsonObject continuationJson = continuation.getAsJsonObject();
                if (continuationJson.has("nextContinuationData")) {
                    String token = continuationJson.toString();
                    return token;
                }
            }
        }
        return null;
    }
}
