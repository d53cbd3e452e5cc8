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

public abstract class SearchPage {

    /**
     * header() replaces any earlier Cache-Control, whereas the other headers are added.
     */
    static Request buildSearchRequest(String sortOrder, String query, String continuation, int cacheState) {
        Uri.Builder uri = Uri.parse("https://m.youtube.com/results?pbj=1&lact=2")
                .buildUpon()
                .appendQueryParameter("search_query", query);
        if (!TextUtils.isEmpty(continuation)) {
            JsonMap nextContinuationData = JsonParser.fromJson(continuation, JsonMap.class).getMap("nextContinuationData");
            uri.appendQueryParameter("action_continuation", "1")
                    .appendQueryParameter("itct", nextContinuationData.get("clickTrackingParams").asString())
                    .appendQueryParameter("ctoken", nextContinuationData.get("continuation").asString());
        }
        // An empty or null sortOrder leaves out search_type.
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

    public static Page<ListItem2> parseSearchResults(Reader reader, String continuation) {
        return parseSearchPage(reader, continuation, true);
    }

    /**
     * With listPlaylists false only videos are collected, so the unchecked casts at the callers
     * hold.
     */
    private static <T extends ListItem2> Page<T> parseSearchPage(Reader reader, String continuation, boolean listPlaylists) {
        JsonMap jsonObject = JsonParser.fromJson(reader,JsonMap.class);

        JsonMap videoList = null;
        JsonList continuations;
        JsonList contents;

        if (TextUtils.isEmpty(continuation)) {
            JsonMap searchVideoList = jsonObject
                    .getMap("response")
                    .getMap("contents")
                    .getMap("sectionListRenderer");
            JsonList videoLists = searchVideoList.getList("contents");
            // With several item sections the last one wins, not the first.
            for (JsonElement list : videoLists) {
                JsonMap videoListJson = list.asMap();
                if (videoListJson.has("itemSectionRenderer")) {
                    videoList = videoListJson;
                }
            }
            // A first-page response with no item section gives a null page, not an empty one.
            if(videoList==null) return null;
            contents = videoList.getMap("itemSectionRenderer").getList("contents");
            continuations = videoList.getMap("itemSectionRenderer").getList("continuations");
        }
        else {
            videoList = jsonObject
                    .getMap("response")
                    .getMap("continuationContents")
                    .getMap("itemSectionContinuation");
            contents = videoList.getList("contents");
            continuations = videoList.getList("continuations");
        }

        // Reuses PlaylistPage's token format, which buildSearchRequest parses back.
        String nextContinuation = PlaylistPage.findContinuation(continuations);

        List<T> videos = new ArrayList<>(contents.size());
        collectItems(videos,contents,listPlaylists);

        return new Page<>(videos, continuation, nextContinuation);
    }

    public static Page<Song> parseSearchSongs(Reader reader, String continuation) {
        return parseSearchPage(reader, continuation, false);
    }

    /**
     * The raw List lets videos and playlists go into one list; a failed item is skipped without
     * failing the page.
     */
    private static void collectItems(List videos, JsonList contents, boolean listPlaylists) {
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
                        if(!url.contains("https:")) {
                            url = "https:"+url;
                        }
                        url = url.replace("/default","/mqdefault");
                    } catch (Exception ignored) {
                    } finally {
                        // the thumbnail is set even when rewriting the url fails
                        est.setThumbnail(url);
                    }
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
            else if (contentJson.has("compactPlaylistRenderer") && listPlaylists) {
                JsonMap playlistRenderer = contentJson.getMap("compactPlaylistRenderer");
                YoutubePlaylist playlist = new YoutubePlaylist();
                try {
                    playlist.setYoutubeId(playlistRenderer.get("playlistId").asString());
                    playlist.setTitle(playlistRenderer.getMap("title").getList("runs").get(0).asMap().get("text").asString());
                    String url = playlistRenderer.getMap("thumbnail").getList("thumbnails").get(0).asMap().get("url").asString();
                    // Unlike the video branch, thumbnail rewriting here is inside the item's try,
                    // so a failure drops the whole playlist.
                    if(!url.contains("https:")) {
                        url = "https:"+url;
                    }
                    url = url.replace("/default","/mqdefault");
                    playlist.setThumbnail(url);
                    playlist.setAuthor(playlistRenderer.getMap("shortBylineText").getList("runs").get(0).asMap().get("text").asString());
                    // parseInt fails on count text that isn't a bare number, which drops the
                    // playlist.
                    playlist.setSize(Integer.parseInt(playlistRenderer.getMap("videoCountShortText").getList("runs").get(0).asMap().get("text").asString()));
                } catch (Exception e) {
                    continue;
                }
                videos.add(playlist);
            }
        }
    }

    /**
     * Playlists only, with the same layout and null handling as parseSearchPage.
     */
    public static Page<IPlaylist> parsePlaylistResults(Reader reader, String continuation) {
        JsonMap jsonObject = JsonParser.fromJson(reader,JsonMap.class);
        JsonMap videoList = null;
        JsonList contents;
        JsonList continuations;
        // Continuation pages use the itemSectionContinuation shape; missing levels throw instead
        // of giving null.
        if (TextUtils.isEmpty(continuation)) {
            JsonMap searchVideoList = jsonObject
                    .getMap("response")
                    .getMap("contents")
                    .getMap("sectionListRenderer");
            JsonList videoLists = searchVideoList.getList("contents");
            for (JsonElement list : videoLists) {
                JsonMap videoListJson = list.asMap();
                if (videoListJson.has("itemSectionRenderer")) {
                    videoList = videoListJson;
                }
            }
            if(videoList==null) return null;
            contents = videoList.getMap("itemSectionRenderer").getList("contents");
            continuations = videoList.getMap("itemSectionRenderer").getList("continuations");
        }
        else {
            videoList = jsonObject
                    .getMap("response")
                    .getMap("continuationContents")
                    .getMap("itemSectionContinuation");
            contents = videoList.getList("contents");
            continuations = videoList.getList("continuations");
        }
        String nextContinuation = PlaylistPage.findContinuation(continuations);

        List<IPlaylist> videos = new ArrayList<IPlaylist>(contents.size());
        for (JsonElement content : contents) {
            JsonMap contentJson = content.asMap();
            if (contentJson.has("compactPlaylistRenderer")) {
                JsonMap playlistRenderer = contentJson.getMap("compactPlaylistRenderer");
                YoutubePlaylist playlist = new YoutubePlaylist();
                try {
                    playlist.setYoutubeId(playlistRenderer.get("playlistId").asString());
                    playlist.setTitle(playlistRenderer.getMap("title").getList("runs").get(0).asMap().get("text").asString());
                    String url = playlistRenderer.getMap("thumbnail").getList("thumbnails").get(0).asMap().get("url").asString();
                    if(!url.contains("https:")) {
                        url = "https:"+url;
                    }
                    url = url.replace("/default","/mqdefault");
                    playlist.setThumbnail(url);
                    playlist.setAuthor(playlistRenderer.getMap("shortBylineText").getList("runs").get(0).asMap().get("text").asString());
                    playlist.setSize(Integer.parseInt(playlistRenderer.getMap("videoCountShortText").getList("runs").get(0).asMap().get("text").asString()));
                } catch (Exception e) {
                    continue;
                }
                videos.add(playlist);
            }
        }

        return new Page<>(videos, continuation, nextContinuation);
    }
}
