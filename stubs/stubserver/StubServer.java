// Stand-in for the web endpoints the app calls: the m.youtube.com
// pages read as JSON, suggestqueries, api.example, the YouTube Data API v3 relays and the feedback
// webhook. It listens on 127.0.0.1 and computes every answer from a data file of songs, playlists and
// one account (stubs/stubserver/data.json is a small one). The app reaches it through
// unnamed.ServerSetting (system property stream.server), which turns https://HOST/path?query into
// SERVER/HOST/path?query, so the first path segment here names the original host.
//
// Run on its own: java -cp <classes>:<gson.jar> stubserver.StubServer [PORT|0] [DATA_FILE]
package stubserver;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    /** Items per page of the m.youtube.com search, playlist and related pages. */
    static final int PAGE_SIZE = 5;
    /** The XSSI guard that m.youtube.com puts before its JSON; unnamed.XssiSafeReader skips it. */
    private static final String XSSI = ")]}'\n";
    private static final Set<String> ALL_PARTS = new HashSet<>(Arrays.asList("snippet", "contentDetails", "statistics", "status"));

    // The data file: {"songs":[...], "playlists":[...], "account":{...}}
    static final class Song {
        String id;
        String title;
        String channel;
        int seconds;
        long views;
    }

    static final class Playlist {
        String id;
        String title;
        String channel;
        List<String> songs;
    }

    static final class Account {
        String email;
        String likedPlaylistId;
        List<String> playlists;
        List<String> liked;
    }

    static final class Data {
        List<Song> songs;
        List<Playlist> playlists;
        Account account;
    }

    private static final class Reply {
        final int status;
        final String type;
        final String body;

        Reply(int status, String type, String body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Song> songs = new LinkedHashMap<>();
    private final Map<String, Playlist> playlists = new LinkedHashMap<>();
    private final Account account;
    private final List<String> feedbackPosts = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final ExecutorService executor;

    private StubServer(Data data, int port) throws IOException {
        for (Song song : data.songs) {
            songs.put(song.id, song);
        }
        for (Playlist playlist : data.playlists) {
            songsOf(playlist.songs);
            playlists.put(playlist.id, playlist);
        }
        account = data.account;
        if (account != null) {
            songsOf(account.liked);
            for (String id : account.playlists) {
                if (!playlists.containsKey(id)) {
                    throw new IllegalArgumentException("data file: unknown playlist " + id);
                }
            }
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) answering from the data file. */
    public static StubServer start(Path dataFile, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            return new StubServer(new Gson().fromJson(reader, Data.class), port);
        }
    }

    /** The value for the app's stream.server setting, e.g. http://127.0.0.1:8080 */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The bodies posted to the feedback webhook so far, oldest first. */
    public List<String> feedbackPosts() {
        return new ArrayList<>(feedbackPosts);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/stubserver/data.json");
        StubServer stub = start(dataFile, port);
        System.out.println("stub server at " + stub.url() + " (data " + dataFile + "); start the app with -Dstream.server=" + stub.url());
    }

    // ---- dispatch ----

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = route(exchange, exchange.getRequestURI().getRawPath(), query(exchange.getRequestURI().getRawQuery()));
        } catch (IllegalArgumentException e) {
            reply = error(400, "bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = error(500, String.valueOf(e));
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.status);
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply route(HttpExchange exchange, String path, Map<String, String> q) throws IOException {
        // Any path under services/ is taken as the webhook, and any body is stored and answered
        // with ok. Slack itself rejects unknown webhook URLs and payloads that are not its JSON
        // message format.
        if (path.startsWith("/hooks.slack.com/services/")) {
            if (!"POST".equals(exchange.getRequestMethod())) {
                return error(405, "POST only");
            }
            return feedback(exchange);
        }
        if (!"GET".equals(exchange.getRequestMethod())) {
            return error(405, "GET only");
        }
        if (path.startsWith("/youtube-proxy.example/") && !authorized(exchange)) {
            return error(401, "Invalid Credentials");
        }
        switch (path) {
            // m.youtube.com pages read as JSON
            case "/m.youtube.com/results":
                return search(q);
            case "/m.youtube.com/playlist":
                return playlistPage(q);
            case "/m.youtube.com/watch":
                return watchPage(q);
            case "/m.youtube.com/related":
                return relatedPage(q);
            // search suggestions
            case "/suggestqueries.google.com/complete/search":
                return suggestions(q);
            // api.example: trending words and song lists
            case "/api.example/v1/search/trending":
                return trending();
            case "/api.example/v1/top":
                return json(videoResources(byViews(songs.values()), ALL_PARTS));
            case "/api.example/v1/listen-next":
                return json(videoResources(relatedTo(q.get("v")), ALL_PARTS));
            case "/api.example/v1/search":
                return json(videoResources(matchingSongs(q.get("q")), ALL_PARTS));
            // YouTube Data API relays
            case "/gowc2014.appspot.com/googleapis/youtube/v3/videos":
                return videos(q);
            case "/proxy.example/googleapis/youtube/v3/playlists":
                return playlistsById(q);
            // the account's own data, only for its token (checked above)
            case "/youtube-proxy.example/googleapis/youtube/v3/playlists":
                return myPlaylists(q);
            case "/youtube-proxy.example/googleapis/youtube/v3/channels":
                return myChannel(q);
            case "/youtube-proxy.example/googleapis/youtube/v3/playlistItems":
                return playlistItems(q);
            case "/youtube-proxy.example/googleapis/youtube/v3/videos":
                return videos(q);
            default:
                return error(404, "no such endpoint: " + path);
        }
    }

    // ---- search results, videos or (search_type=search_playlists) playlists ----

    private Reply search(Map<String, String> q) {
        String ctoken = q.get("ctoken");
        String query = ctoken == null ? q.get("search_query") : tokenKey(ctoken);
        int offset = ctoken == null ? 0 : tokenOffset(ctoken);
        List<JsonObject> items = new ArrayList<>();
        if ("search_playlists".equals(q.get("search_type"))) {
            for (Playlist playlist : matchingPlaylists(query)) {
                items.add(obj("compactPlaylistRenderer", playlistRenderer(playlist)));
            }
        } else {
            for (Song song : matchingSongs(query)) {
                items.add(obj("compactVideoRenderer", videoRenderer(song)));
            }
        }
        JsonObject section = section(items, offset, "search", query);
        JsonObject response = ctoken == null
                ? obj("contents", obj("sectionListRenderer", obj("contents", arr(obj("itemSectionRenderer", section)))))
                : obj("continuationContents", obj("itemSectionContinuation", section));
        return xssi(obj("response", response));
    }

    // ---- a playlist's songs ----

    private Reply playlistPage(Map<String, String> q) {
        String ctoken = q.get("ctoken");
        String listId = ctoken == null ? q.get("list") : tokenKey(ctoken);
        Playlist playlist = listId == null ? null : playlists.get(listId);
        if (playlist == null) {
            return error(404, "The playlist does not exist.");
        }
        List<JsonObject> items = new ArrayList<>();
        for (Song song : songsOf(playlist.songs)) {
            items.add(obj("playlistVideoRenderer", videoRenderer(song)));
        }
        JsonObject list = section(items, ctoken == null ? 0 : tokenOffset(ctoken), "playlist", listId);
        JsonObject response;
        if (ctoken == null) {
            JsonObject itemSection = obj("itemSectionRenderer", obj("contents", arr(obj("playlistVideoListRenderer", list))));
            JsonObject tab = obj("tabRenderer", obj("content", obj("sectionListRenderer", obj("contents", arr(itemSection)))));
            response = obj("contents", obj("singleColumnBrowseResultsRenderer", obj("tabs", arr(tab))));
        } else {
            response = obj("continuationContents", obj("playlistVideoListContinuation", list));
        }
        return xssi(obj("response", response));
    }

    // ---- the watch page (a JSON array) with related songs, and its continuations ----

    private Reply watchPage(Map<String, String> q) {
        String videoId = q.get("v");
        Song song = videoId == null ? null : songs.get(videoId);
        List<JsonObject> items = new ArrayList<>();
        for (Song related : relatedTo(videoId)) {
            items.add(obj("compactVideoRenderer", videoRenderer(related)));
        }
        JsonObject metadata = new JsonObject();
        metadata.addProperty("videoId", videoId);
        if (song != null) {
            metadata.add("title", runs(song.title));
            metadata.add("byline", runs(song.channel));
        }
        JsonArray results = arr(
                obj("slimVideoMetadataRenderer", metadata),
                obj("slimOwnerRenderer", obj("title", runs(song == null ? "" : song.channel))),
                obj("itemSectionRenderer", section(items, 0, "related", videoId)));
        JsonObject response = obj("contents", obj("singleColumnWatchNextResults",
                obj("results", obj("results", obj("contents", results)))));
        JsonObject page = new JsonObject();
        page.addProperty("page", "watch");
        return xssi(arr(page, obj("response", response)));
    }

    private Reply relatedPage(Map<String, String> q) {
        String ctoken = q.get("ctoken");
        if (ctoken == null) {
            return error(400, "ctoken missing");
        }
        String videoId = tokenKey(ctoken);
        List<JsonObject> items = new ArrayList<>();
        for (Song related : relatedTo(videoId)) {
            items.add(obj("compactVideoRenderer", videoRenderer(related)));
        }
        JsonObject section = section(items, tokenOffset(ctoken), "related", videoId);
        return xssi(obj("response", obj("continuationContents", obj("itemSectionContinuation", section))));
    }

    /** contents: one page of items from offset; continuations: only when more items follow. */
    private JsonObject section(List<JsonObject> items, int offset, String kind, String key) {
        JsonObject section = new JsonObject();
        JsonArray contents = new JsonArray();
        for (int i = offset; i < Math.min(items.size(), offset + PAGE_SIZE); i++) {
            contents.add(items.get(i));
        }
        section.add("contents", contents);
        if (offset + PAGE_SIZE < items.size()) {
            JsonObject next = new JsonObject();
            next.addProperty("continuation", token(key, offset + PAGE_SIZE));
            next.addProperty("clickTrackingParams", encode(kind + ":" + (offset + PAGE_SIZE)));
            section.add("continuations", arr(obj("nextContinuationData", next)));
        }
        return section;
    }

    private JsonObject videoRenderer(Song song) {
        JsonObject renderer = new JsonObject();
        renderer.addProperty("videoId", song.id);
        renderer.add("title", runs(song.title));
        renderer.add("shortBylineText", runs(song.channel));
        renderer.add("thumbnail", obj("thumbnails", arr(thumbnail(song.id, "default", 120, 90))));
        long h = song.seconds / 3600, m = song.seconds % 3600 / 60, s = song.seconds % 60;
        renderer.add("lengthText", runs(h > 0 ? String.format(Locale.ROOT, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.ROOT, "%d:%02d", m, s)));
        renderer.add("viewCountText", runs(String.format(Locale.US, "%,d views", song.views)));
        return renderer;
    }

    private JsonObject playlistRenderer(Playlist playlist) {
        List<Song> list = songsOf(playlist.songs);
        JsonObject renderer = new JsonObject();
        renderer.addProperty("playlistId", playlist.id);
        renderer.add("title", runs(playlist.title));
        renderer.add("shortBylineText", runs(playlist.channel));
        renderer.add("thumbnail", obj("thumbnails", arr(thumbnail(list.isEmpty() ? "" : list.get(0).id, "default", 120, 90))));
        renderer.add("videoCountShortText", runs(String.valueOf(list.size())));
        return renderer;
    }

    private static JsonObject runs(String text) {
        JsonObject run = new JsonObject();
        run.addProperty("text", text);
        return obj("runs", arr(run));
    }

    // ---- suggestions, ["typed", ["completion", ...]] ----

    private Reply suggestions(Map<String, String> q) {
        String typed = q.containsKey("q") ? q.get("q") : "";
        String prefix = typed.trim().toLowerCase(Locale.ROOT);
        // titles and channels, most viewed first (a channel counts the views of all its songs)
        Map<String, Long> candidates = new LinkedHashMap<>();
        for (Song song : songs.values()) {
            candidates.merge(song.title, song.views, Long::sum);
            candidates.merge(song.channel, song.views, Long::sum);
        }
        List<String> ordered = new ArrayList<>(candidates.keySet());
        ordered.sort(Comparator.comparing((String text) -> -candidates.get(text)));
        JsonArray completions = new JsonArray();
        if (!prefix.isEmpty()) {
            // whole text starting with the prefix first, then a later word starting with it
            for (int pass = 0; pass < 2; pass++) {
                for (String text : ordered) {
                    String lower = text.toLowerCase(Locale.ROOT);
                    boolean hit = pass == 0 ? lower.startsWith(prefix) : !lower.startsWith(prefix) && lower.contains(" " + prefix);
                    if (hit && completions.size() < 10) {
                        completions.add(text);
                    }
                }
            }
        }
        JsonArray answer = new JsonArray();
        answer.add(typed);
        answer.add(completions);
        return json(answer);
    }

    // ---- trending search words, a bare JSON array of strings (HotWordsParser) ----

    private Reply trending() {
        JsonArray words = new JsonArray();
        for (Song song : byViews(songs.values())) {
            if (words.size() < 10) {
                words.add(song.title);
            }
        }
        return json(words);
    }

    // ---- YouTube Data API v3 shapes ----

    private JsonArray videoResources(List<Song> list, Set<String> parts) {
        JsonArray items = new JsonArray();
        for (Song song : list) {
            items.add(videoResource(song, parts));
        }
        return items;
    }

    private JsonObject videoResource(Song song, Set<String> parts) {
        JsonObject video = new JsonObject();
        video.addProperty("kind", "youtube#video");
        video.addProperty("id", song.id);
        if (parts.contains("snippet")) {
            JsonObject snippet = new JsonObject();
            snippet.addProperty("title", song.title);
            snippet.addProperty("channelTitle", song.channel);
            snippet.add("thumbnails", thumbnails(song.id));
            video.add("snippet", snippet);
        }
        if (parts.contains("contentDetails")) {
            long h = song.seconds / 3600, m = song.seconds % 3600 / 60, s = song.seconds % 60;
            video.add("contentDetails", prop("duration", h > 0 ? "PT" + h + "H" + m + "M" + s + "S" : m > 0 ? "PT" + m + "M" + s + "S" : "PT" + s + "S"));
        }
        if (parts.contains("statistics")) {
            video.add("statistics", prop("viewCount", String.valueOf(song.views)));
        }
        // Status is fixed: every song comes back processed, public and embeddable, so the data
        // file cannot describe a video that cannot be played. The Data API reports each video's
        // own status.
        if (parts.contains("status")) {
            JsonObject status = prop("uploadStatus", "processed");
            status.addProperty("privacyStatus", "public");
            status.addProperty("embeddable", true);
            video.add("status", status);
        }
        return video;
    }

    /** videos?part=...&id=a,b,c: the known ones, in the order asked. */
    private Reply videos(Map<String, String> q) {
        // When part is missing, the split gives one empty name, so each resource carries only kind
        // and id. The YouTube Data API requires part and answers an error without it.
        Set<String> parts = new HashSet<>(Arrays.asList(q.getOrDefault("part", "").split(",")));
        List<Song> found = new ArrayList<>();
        for (String id : q.getOrDefault("id", "").split(",")) {
            if (songs.containsKey(id)) {
                found.add(songs.get(id));
            }
        }
        JsonObject answer = prop("kind", "youtube#videoListResponse");
        answer.add("items", videoResources(found, parts));
        return json(answer);
    }

    private JsonObject playlistResource(Playlist playlist) {
        List<Song> list = songsOf(playlist.songs);
        JsonObject snippet = prop("title", playlist.title);
        snippet.addProperty("channelTitle", playlist.channel);
        snippet.add("thumbnails", thumbnails(list.isEmpty() ? "" : list.get(0).id));
        JsonObject resource = prop("kind", "youtube#playlist");
        resource.addProperty("id", playlist.id);
        resource.add("snippet", snippet);
        return resource;
    }

    /** playlists?part=snippet&id=a,b: the known ones, in the order asked. */
    private Reply playlistsById(Map<String, String> q) {
        // part is ignored here. Each playlist always comes with its snippet only, whereas the Data
        // API returns the parts that are asked for.
        JsonArray items = new JsonArray();
        for (String id : q.getOrDefault("id", "").split(",")) {
            if (playlists.containsKey(id)) {
                items.add(playlistResource(playlists.get(id)));
            }
        }
        JsonObject answer = prop("kind", "youtube#playlistListResponse");
        answer.add("items", items);
        return json(answer);
    }

    /** playlists?mine=true: the account's playlists, maxResults a page. */
    private Reply myPlaylists(Map<String, String> q) {
        // Only mine=true is served, and part is ignored. The Data API requires part and also
        // selects playlists by channelId or id on this same endpoint.
        if (!"true".equals(q.get("mine"))) {
            return error(400, "mine=true expected");
        }
        List<JsonObject> items = new ArrayList<>();
        for (String id : account.playlists) {
            items.add(playlistResource(playlists.get(id)));
        }
        return json(v3Page("youtube#playlistListResponse", items, q, "mine"));
    }

    /** channels?mine=true: the account's channel, naming its liked list. */
    private Reply myChannel(Map<String, String> q) {
        if (!"true".equals(q.get("mine"))) {
            return error(400, "mine=true expected");
        }
        // The channel has no id or snippet, only the id of the likes playlist, whatever part asks
        // for. A Data API channel resource also carries its id.
        JsonObject channel = prop("kind", "youtube#channel");
        channel.add("contentDetails", obj("relatedPlaylists", prop("likes", account.likedPlaylistId)));
        JsonObject answer = prop("kind", "youtube#channelListResponse");
        answer.add("items", arr(channel));
        return json(answer);
    }

    /** playlistItems?playlistId=: the account's liked list or any playlist of the data file. */
    private Reply playlistItems(Map<String, String> q) {
        String listId = q.get("playlistId");
        List<String> ids;
        if (listId != null && listId.equals(account.likedPlaylistId)) {
            ids = account.liked;
        } else if (listId != null && playlists.containsKey(listId)) {
            ids = playlists.get(listId).songs;
        } else {
            return error(404, "playlistNotFound");
        }
        List<JsonObject> items = new ArrayList<>();
        for (Song song : songsOf(ids)) {
            JsonObject resourceId = prop("kind", "youtube#video");
            resourceId.addProperty("videoId", song.id);
            JsonObject snippet = prop("title", song.title);
            snippet.addProperty("playlistId", listId);
            snippet.add("resourceId", resourceId);
            JsonObject item = prop("kind", "youtube#playlistItem");
            item.add("snippet", snippet);
            items.add(item);
        }
        return json(v3Page("youtube#playlistItemListResponse", items, q, listId));
    }

    /** One page of a v3 list: maxResults (default 5, at most 50) from pageToken, nextPageToken while more follow. */
    private JsonObject v3Page(String kind, List<JsonObject> items, Map<String, String> q, String key) {
        // A maxResults of 0 or less becomes 1 here, where the Data API allows 0. Above 50 becomes
        // 50. A value that is not a number throws NumberFormatException, an
        // IllegalArgumentException, which handle turns into 400.
        int max = q.containsKey("maxResults") ? Math.max(1, Math.min(50, Integer.parseInt(q.get("maxResults")))) : 5;
        int offset = q.containsKey("pageToken") ? tokenOffset(q.get("pageToken")) : 0;
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(items.size(), offset + max); i++) {
            page.add(items.get(i));
        }
        JsonObject answer = prop("kind", kind);
        if (offset + max < items.size()) {
            answer.addProperty("nextPageToken", token(key, offset + max));
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalResults", items.size());
        pageInfo.addProperty("resultsPerPage", max);
        answer.add("pageInfo", pageInfo);
        answer.add("items", page);
        return answer;
    }

    /**
     * Only the exact Authorization value built from the data file's account email passes. With no
     * account, every relay request gets 401. The Data API instead accepts any valid OAuth token
     * for the user.
     */
    private boolean authorized(HttpExchange exchange) {
        return account != null && ("Bearer " + GoogleAuthUtil.tokenFor(account.email))
                .equals(exchange.getRequestHeaders().getFirst("Authorization"));
    }

    private static JsonObject thumbnails(String videoId) {
        JsonObject thumbnails = new JsonObject();
        thumbnails.add("default", thumbnail(videoId, "default", 120, 90));
        thumbnails.add("medium", thumbnail(videoId, "mqdefault", 320, 180));
        thumbnails.add("high", thumbnail(videoId, "hqdefault", 480, 360));
        return thumbnails;
    }

    private static JsonObject thumbnail(String videoId, String name, int width, int height) {
        JsonObject thumbnail = prop("url", "https://i.ytimg.com/vi/" + videoId + "/" + name + ".jpg");
        thumbnail.addProperty("width", width);
        thumbnail.addProperty("height", height);
        return thumbnail;
    }

    // ---- feedback webhook ----

    private Reply feedback(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        String post = new String(body.toByteArray(), StandardCharsets.UTF_8);
        feedbackPosts.add(post);
        System.out.println("feedback post: " + post);
        return new Reply(200, "text/html", "ok");
    }

    // ---- computing from the data ----

    /** Songs whose title and channel together hold every word of the query (any case). */
    private List<Song> matchingSongs(String query) {
        List<Song> found = new ArrayList<>();
        for (Song song : songs.values()) {
            if (matches(query, song.title + " " + song.channel)) {
                found.add(song);
            }
        }
        return found;
    }

    private List<Playlist> matchingPlaylists(String query) {
        List<Playlist> found = new ArrayList<>();
        for (Playlist playlist : playlists.values()) {
            if (matches(query, playlist.title + " " + playlist.channel)) {
                found.add(playlist);
            }
        }
        return found;
    }

    /**
     * A plain substring test for each query word, with no ranking, so "love" also matches "glove".
     * An empty or null query splits into one empty word, which every text contains, so it matches
     * everything.
     */
    private static boolean matches(String query, String text) {
        String lower = text.toLowerCase(Locale.ROOT);
        for (String word : (query == null ? "" : query).toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!lower.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** Songs by the same channel, then songs sharing a playlist with it; not the song itself. */
    private List<Song> relatedTo(String videoId) {
        Set<Song> related = new LinkedHashSet<>();
        Song song = videoId == null ? null : songs.get(videoId);
        if (song != null) {
            for (Song other : songs.values()) {
                if (other.channel.equals(song.channel)) {
                    related.add(other);
                }
            }
            for (Playlist playlist : playlists.values()) {
                if (playlist.songs.contains(videoId)) {
                    related.addAll(songsOf(playlist.songs));
                }
            }
            related.remove(song);
        }
        return new ArrayList<>(related);
    }

    private static List<Song> byViews(Iterable<Song> list) {
        List<Song> sorted = new ArrayList<>();
        list.forEach(sorted::add);
        sorted.sort(Comparator.comparingLong((Song song) -> -song.views));
        return sorted;
    }

    private List<Song> songsOf(List<String> ids) {
        List<Song> list = new ArrayList<>();
        for (String id : ids) {
            Song song = songs.get(id);
            if (song == null) {
                throw new IllegalStateException("data file: unknown song " + id);
            }
            list.add(song);
        }
        return list;
    }

    // ---- continuation / page tokens: base64url of "offset:key" ----

    private static String token(String key, int offset) {
        // Tokens here are readable, unpadded base64url of offset and key, so a caller can build
        // one by hand, unlike YouTube's opaque tokens. Bad base64, a missing colon or an offset
        // that is not a number each throw an IllegalArgumentException, which handle answers with
        // 400.
        return encode(offset + ":" + key);
    }

    private static int tokenOffset(String token) {
        String text = decode(token);
        return Integer.parseInt(text.substring(0, text.indexOf(':')));
    }

    private static String tokenKey(String token) {
        String text = decode(token);
        return text.substring(text.indexOf(':') + 1);
    }

    private static String encode(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String decode(String token) {
        String text = new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8);
        if (text.indexOf(':') < 0) {
            throw new IllegalArgumentException("bad token " + token);
        }
        return text;
    }

    // ---- small helpers ----

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                try {
                    params.putIfAbsent(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return params;
    }

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private static JsonObject prop(String key, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(key, value);
        return object;
    }

    private static JsonArray arr(JsonElement... elements) {
        JsonArray array = new JsonArray();
        for (JsonElement element : elements) {
            array.add(element);
        }
        return array;
    }

    private Reply json(JsonElement body) {
        return new Reply(200, "application/json; charset=UTF-8", gson.toJson(body));
    }

    private Reply xssi(JsonElement body) {
        return new Reply(200, "application/json; charset=UTF-8", XSSI + gson.toJson(body));
    }

    private Reply error(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", status);
        error.addProperty("message", message);
        return new Reply(status, "application/json; charset=UTF-8", gson.toJson(obj("error", error)));
    }
}
