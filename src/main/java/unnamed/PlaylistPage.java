/*
 * Builds requests for pages of a playlist from the mobile site's JSON endpoint and turns each
 * response into a page of songs. A first call passes no continuation. parsePlaylist then returns,
 * via findContinuation, the serialized continuation object. The caller feeds that string back into
 * buildPlaylistRequest for the next page, and into parsePlaylist so it reads the continuation
 * layout instead of the first-page layout. findContinuation is package-visible, and SearchPage
 * reuses it.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.youtube.YoutubeSong;

import java.io.Reader;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import com.google.gson.JsonElement;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public abstract class PlaylistPage {

    /**
     * Prefix added to thumbnail urls that lack it, such as a protocol-relative url starting with
     * "//".
     */
    private static String scheme = "https:";

    public static Request buildPlaylistRequest(String listId, String continuation, int cacheState) {
        Uri.Builder uri = Uri.parse(ServerSetting.url("https://m.youtube.com/playlist?&pbj=1&lact=4")).buildUpon()
                .appendQueryParameter("list", listId);

        // Only later pages carry a continuation, and its JSON comes from findContinuation. For
        // example, {"nextContinuationData":{"continuation":"A","clickTrackingParams":"B"}} adds
        // itct=B and ctoken=A. If either field is missing, get returns null and getAsString
        // throws.
        if (!TextUtils.isEmpty(continuation)) {
            JsonObject nextContinuationData = JsonParser.fromJson(continuation, JsonObject.class).getAsJsonObject("nextContinuationData");
            uri.appendQueryParameter("itct", nextContinuationData.get("clickTrackingParams").getAsString())
                    .appendQueryParameter("ctoken", nextContinuationData.get("continuation").getAsString())
                    .appendQueryParameter("pbj", "1");
        }

        // The Cache-Control value is taken from CacheControls for the given cacheState, while the
        // other headers are the same for every request.
        return new Request.Builder()
                .url(uri.build().toString())
                .addHeader("Cache-Control",CacheControls.get(cacheState))
                .addHeader("accept-language", "en-US,en")
                .addHeader("user-agent", "Mozilla/5.0 (iPhone; CPU iPhone OS 9_1 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13B143 Safari/601.1")
                .addHeader("x-youtube-client-name", "2")
                .addHeader("x-youtube-client-version", "2.20190213")
                .build();
    }

    public static Page<Song> parsePlaylist(Reader reader, String continuation) {
        JsonObject jsonObject = JsonParser.fromJson(reader,JsonObject.class);
        JsonArray continuations;
        JsonArray contents;

        // The first page and later pages nest the video list differently, so an empty or null
        // continuation picks which path to walk. A missing object on the path throws instead of
        // yielding an empty page.
        if (TextUtils.isEmpty(continuation)) {
            // The playlist is taken from the first tab, the first section and the first item
            // section; an empty array at any of those steps throws.
            JsonObject videoList = jsonObject
                    .getAsJsonObject("response")
                    .getAsJsonObject("contents")
                    .getAsJsonObject("singleColumnBrowseResultsRenderer")
                    .getAsJsonArray("tabs")
                    .get(0).getAsJsonObject()
                    .getAsJsonObject("tabRenderer")
                    .getAsJsonObject("content")
                    .getAsJsonObject("sectionListRenderer")
                    .getAsJsonArray("contents")
                    .get(0).getAsJsonObject()
                    .getAsJsonObject("itemSectionRenderer")
                    .getAsJsonArray("contents")
                    .get(0).getAsJsonObject()
                    .getAsJsonObject("playlistVideoListRenderer");
            contents = videoList.getAsJsonArray("contents");
            continuations = videoList.getAsJsonArray("continuations");
        }
        else {
            JsonObject videoList = jsonObject
                    .getAsJsonObject("response")
                    .getAsJsonObject("continuationContents")
                    .getAsJsonObject("playlistVideoListContinuation");
            contents = videoList.getAsJsonArray("contents");
            continuations = videoList.getAsJsonArray("continuations");
        }

        // Null when no continuation entry exists, which marks the last page.
        String token = findContinuation(continuations);

        List<Song> videos = new ArrayList<>(contents.size());

        // Entries without a playlistVideoRenderer are skipped, and songs keep response order.
        for (JsonElement content : contents) {
            JsonObject contentJson = content.getAsJsonObject();
            if (contentJson.has("playlistVideoRenderer")) {
                JsonObject videoRenderer = contentJson.getAsJsonObject("playlistVideoRenderer");
                YoutubeSong est = new YoutubeSong();
                // Id, title, author, thumbnail and duration are all required. Any exception here
                // drops the entry through continue, so no partly filled song is added.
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

                // The view count is optional. "1,234 views" is cut at the first space to "1,234",
                // and removing commas gives 1234. Text with no space makes substring throw, and
                // the count stays unset while the song is still added.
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

        // Both the continuation used for this request and the one for the next page go into the
        // Page.
        return new Page<Song>(videos, continuation, token);
    }

    /**
     * Returns the whole first element holding nextContinuationData, serialized to a JSON string,
     * so the request builders can parse it back. A null array, or one with no match, gives null.
     */
    static String findContinuation(JsonArray continuations) {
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
