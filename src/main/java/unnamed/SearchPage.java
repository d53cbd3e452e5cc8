/*
 * Builds search requests and parses search responses into pages of songs, playlists or both.
 * parseSearchResults and parseSearchSongs share parseSearchPage, and they differ only in whether
 * collectItems accepts playlist entries. parsePlaylistResults walks the same layout itself and
 * keeps playlists only. Paging works as in the other page parsers: PlaylistPage.findContinuation
 * serializes the next continuation, and the caller hands it back to buildSearchRequest and to the
 * parser. A null or empty continuation selects the first-page layout.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.youtube.YoutubePlaylist;
import com.alpha.stream.data.youtube.YoutubeSong;

import java.io.Reader;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import com.google.gson.JsonElement;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public abstract class SearchPage {

    /**
     * Package-visible. The query is always sent, while the continuation and the sort order add
     * parameters only when non-empty.
     */
    static Request buildSearchRequest(String sortOrder, String query, String continuation, int cacheState) {
        Uri.Builder uri = Uri.parse(ServerSetting.url("https://m.youtube.com/results?pbj=1&lact=2"))
                .buildUpon()
                .appendQueryParameter("search_query", query);
        // For example, a continuation whose nextContinuationData has continuation "A" and
        // clickTrackingParams "B" adds action_continuation=1, itct=B and ctoken=A.
        if (!TextUtils.isEmpty(continuation)) {
            JsonObject nextContinuationData = JsonParser.fromJson(continuation, JsonObject.class).getAsJsonObject("nextContinuationData");
            uri.appendQueryParameter("action_continuation", "1")
                    .appendQueryParameter("itct", nextContinuationData.get("clickTrackingParams").getAsString())
                    .appendQueryParameter("ctoken", nextContinuationData.get("continuation").getAsString());
        }
        // sortOrder is passed through unchanged as search_type.
        if (!TextUtils.isEmpty(sortOrder)) {
            uri.appendQueryParameter("search_type", sortOrder);
        }

        return new Request.Builder()
                .url(uri.build().toString())
                .header("Cache-Control",CacheControls.get(cacheState))
                .addHeader("accept-language", "en-US,en")
                .addHeader("user-agent", "Mozilla/5.0 (iPhone; CPU iPhone OS 9_1 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13B143 Safari/601.1")
                .addHeader("x-youtube-client-name", "2")
                .addHeader("x-youtube-client-version", "2.20190213")
                .build();
    }

    /**
     * Mixed results: songs and playlists together, in response order.
     */
    public static Page<TypedListItem> parseSearchResults(Reader reader, String continuation) {
        return parseSearchPage(reader, continuation, true);
    }

    /**
     * T is only inferred from the caller. collectItems fills the list through a raw type, so the
     * flag, not T, decides whether playlists are added.
     */
    private static <T extends TypedListItem> Page<T> parseSearchPage(Reader reader, String continuation, boolean listPlaylists) {
        JsonObject jsonObject = JsonParser.fromJson(reader,JsonObject.class);

        JsonObject videoList = null;
        JsonArray continuations;
        JsonArray contents;

        if (TextUtils.isEmpty(continuation)) {
            JsonObject searchVideoList = jsonObject
                    .getAsJsonObject("response")
                    .getAsJsonObject("contents")
                    .getAsJsonObject("sectionListRenderer");
            JsonArray videoLists = searchVideoList.getAsJsonArray("contents");
            // Every entry is checked and the loop never stops early, so the last item section
            // wins. With entries [other, section1, section2], section2 is used.
            for (JsonElement list : videoLists) {
                JsonObject videoListJson = list.getAsJsonObject();
                if (videoListJson.has("itemSectionRenderer")) {
                    videoList = videoListJson;
                }
            }
            // No item section gives null rather than an empty page.
            if(videoList==null) return null;
            contents = videoList.getAsJsonObject("itemSectionRenderer").getAsJsonArray("contents");
            continuations = videoList.getAsJsonObject("itemSectionRenderer").getAsJsonArray("continuations");
        }
        else {
            // Later pages carry the list under continuationContents.itemSectionContinuation, and a
            // missing object there throws.
            videoList = jsonObject
                    .getAsJsonObject("response")
                    .getAsJsonObject("continuationContents")
                    .getAsJsonObject("itemSectionContinuation");
            contents = videoList.getAsJsonArray("contents");
            continuations = videoList.getAsJsonArray("continuations");
        }

        // Reuses PlaylistPage's lookup; null marks the last page.
        String nextContinuation = PlaylistPage.findContinuation(continuations);

        List<T> videos = new ArrayList<>(contents.size());
        collectItems(videos,contents,listPlaylists);

        return new Page<>(videos, continuation, nextContinuation);
    }

    public static Page<Song> parseSearchSongs(Reader reader, String continuation) {
        return parseSearchPage(reader, continuation, false);
    }

    /**
     * Appends to videos in response order. Entries of neither kind are skipped, and so are
     * playlists when listPlaylists is false.
     */
    private static void collectItems(List videos, JsonArray contents, boolean listPlaylists) {
        for (JsonElement content : contents) {
            JsonObject contentJson = content.getAsJsonObject();
            if (contentJson.has("compactVideoRenderer")) {
                JsonObject videoRenderer = contentJson.getAsJsonObject("compactVideoRenderer");
                YoutubeSong est = new YoutubeSong();
                // Required fields: any failure drops the video through continue.
                try {
                    est.setYoutubeId(videoRenderer.get("videoId").getAsString());
                    est.setTitle(videoRenderer.getAsJsonObject("title").getAsJsonArray("runs").get(0).getAsJsonObject().get("text").getAsString());
                    est.setAuthor(videoRenderer.getAsJsonObject("shortBylineText").getAsJsonArray("runs").get(0).getAsJsonObject().get("text").getAsString());
                    String url = videoRenderer.getAsJsonObject("thumbnail").getAsJsonArray("thumbnails").get(0).getAsJsonObject().get("url").getAsString();
                    try {
                        if(!url.contains("https:")) {
                            url = "https:"+url;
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

                // The view count is optional. "1,234 views" gives 1234, and a failure leaves the
                // count unset while keeping the song.
                try {
                    String viewJson = videoRenderer.getAsJsonObject("viewCountText").getAsJsonArray("runs").get(0).getAsJsonObject().get("text").getAsString();
                    String uriDecoded = URLDecoder.decode(viewJson,"utf-8");
                    String countStr = uriDecoded.substring(0,uriDecoded.indexOf(" "));
                    countStr = countStr.replace(",","");
                    est.setViewCount(Long.valueOf(countStr));
                } catch (Exception ignored) {}

                videos.add(est);
            }
            else if (contentJson.has("compactPlaylistRenderer") && listPlaylists) {
                JsonObject playlistRenderer = contentJson.getAsJsonObject("compactPlaylistRenderer");
                YoutubePlaylist playlist = new YoutubePlaylist();
                // Unlike for videos, the thumbnail rewrite and the size sit inside the same try,
                // so a failure in either drops the whole playlist.
                try {
                    playlist.setYoutubeId(playlistRenderer.get("playlistId").getAsString());
                    playlist.setTitle(playlistRenderer.getAsJsonObject("title").getAsJsonArray("runs").get(0).getAsJsonObject().get("text").getAsString());
                    String url = playlistRenderer.getAsJsonObject("thumbnail").getAsJsonArray("thumbnails").get(0).getAsJsonObject().get("url").getAsString();
                    if(!url.contains("https:")) {
                        url = "https:"+url;
                    }
                    url = url.replace("/default","/mqdefault");
                    playlist.setThumbnail(url);
                    playlist.setAuthor(playlistRenderer.getAsJsonObject("shortBylineText").getAsJsonArray("runs").get(0).getAsJsonObject().get("text").getAsString());
                    // The size text must be a plain integer. "25" gives 25, while "1,234" or text
                    // with words makes parseInt throw and skips the playlist.
                    playlist.setSize(Integer.parseInt(playlistRenderer.getAsJsonObject("videoCountShortText").getAsJsonArray("runs").get(0).getAsJsonObject().get("text").getAsString()));
                } catch (Exception e) {
                    continue;
                }
                videos.add(playlist);
            }
        }
    }

    /**
     * Uses the same first-page and continuation lookup as parseSearchPage, written out again here,
     * and reads only compactPlaylistRenderer entries.
     */
    public static Page<IPlaylist> parsePlaylistResults(Reader reader, String continuation) {
        JsonObject jsonObject = JsonParser.fromJson(reader,JsonObject.class);
        JsonObject videoList = null;
        JsonArray contents;
        JsonArray continuations;
        if (TextUtils.isEmpty(continuation)) {
            JsonObject searchVideoList = jsonObject
                    .getAsJsonObject("response")
                    .getAsJsonObject("contents")
                    .getAsJsonObject("sectionListRenderer");
            JsonArray videoLists = searchVideoList.getAsJsonArray("contents");
            // As in parseSearchPage, the last item section wins.
            for (JsonElement list : videoLists) {
                JsonObject videoListJson = list.getAsJsonObject();
                if (videoListJson.has("itemSectionRenderer")) {
                    videoList = videoListJson;
                }
            }
            if(videoList==null) return null;
            contents = videoList.getAsJsonObject("itemSectionRenderer").getAsJsonArray("contents");
            continuations = videoList.getAsJsonObject("itemSectionRenderer").getAsJsonArray("continuations");
        }
        else {
            videoList = jsonObject
                    .getAsJsonObject("response")
                    .getAsJsonObject("continuationContents")
                    .getAsJsonObject("itemSectionContinuation");
            contents = videoList.getAsJsonArray("contents");
            continuations = videoList.getAsJsonArray("continuations");
        }
        // Null marks the last page.
        String nextContinuation = PlaylistPage.findContinuation(continuations);

        List<IPlaylist> videos = new ArrayList<IPlaylist>(contents.size());
        for (JsonElement content : contents) {
            JsonObject contentJson = content.getAsJsonObject();
            if (contentJson.has("compactPlaylistRenderer")) {
                JsonObject playlistRenderer = contentJson.getAsJsonObject("compactPlaylistRenderer");
                YoutubePlaylist playlist = new YoutubePlaylist();
                // Any failure in the id, title, thumbnail, author or size skips this playlist; the
                // size must parse as a plain integer such as "25".
                try {
                    playlist.setYoutubeId(playlistRenderer.get("playlistId").getAsString());
                    playlist.setTitle(playlistRenderer.getAsJsonObject("title").getAsJsonArray("runs").get(0).getAsJsonObject().get("text").getAsString());
                    String url = playlistRenderer.getAsJsonObject("thumbnail").getAsJsonArray("thumbnails").get(0).getAsJsonObject().get("url").getAsString();
                    if(!url.contains("https:")) {
                        url = "https:"+url;
                    }
                    url = url.replace("/default","/mqdefault");
                    playlist.setThumbnail(url);
                    playlist.setAuthor(playlistRenderer.getAsJsonObject("shortBylineText").getAsJsonArray("runs").get(0).getAsJsonObject().get("text").getAsString());
                    playlist.setSize(Integer.parseInt(playlistRenderer.getAsJsonObject("videoCountShortText").getAsJsonArray("runs").get(0).getAsJsonObject().get("text").getAsString()));
                } catch (Exception e) {
                    continue;
                }
                videos.add(playlist);
            }
        }

        // The Page holds the playlists, this request's continuation and the next one.
        return new Page<>(videos, continuation, nextContinuation);
    }
}
