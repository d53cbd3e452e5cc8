/*
 * Builds and parses the string URIs that name what to play: a single video, a song in a local
 * list, an item in a genres or top list, a restore point, a recommendation or a search result.
 * Each kind has its own scheme, all share one fixed authority, and the ids travel as query
 * parameters. The video, genres-item and local-song parsers throw when the scheme or host does not
 * match. The other parsers never check the host and return a fallback ("", 0 or "video") when the
 * scheme differs.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

public abstract class MediaUris {
    /**
     * For id "abc" this gives a URI with scheme "video" and the query "video=abc"; Uri.Builder
     * encodes the value, and Uri.getQueryParameter decodes it again when parsing.
     */
    public static String buildVideoUri(String videoId) {
        return new Uri.Builder()
                .scheme("video")
                .authority("youtube.com")
                .appendQueryParameter("video", videoId)
                .build()
                .toString();
    }

    /**
     * The long list id is written as its decimal string, so anything reading it back has to
     * convert it.
     */
    public static String buildLocalListUri(String localSongId, long localListId) {
        return new Uri.Builder()
                .scheme("local_list")
                .authority("youtube.com")
                .appendQueryParameter("local_song_id", localSongId)
                .appendQueryParameter("local_list_id", String.valueOf(localListId))
                .build()
                .toString();
    }

    public static String buildGenresListUri(String id, String genresId) {
        return new Uri.Builder()
                .scheme("genres_list")
                .authority("youtube.com")
                .appendQueryParameter("genres_list_item_id", id)
                .appendQueryParameter("genres_list_id", genresId)
                .build()
                .toString();
    }

    public static String buildTopListUri(String id, String topListId) {
        return new Uri.Builder()
                .scheme("top_list")
                .authority("youtube.com")
                .appendQueryParameter("top_list_item_id", id)
                .appendQueryParameter("top_list_id", topListId)
                .build()
                .toString();
    }

    /**
     * Only a wrong scheme or host throws; a missing genres_list_item_id parameter gives null.
     */
    public static String parseGenresListItemId(String url) throws Exception {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!"genres_list".equals(scheme)) throw new Exception("Invalid scheme: " + scheme);
        if (!"youtube.com".equals(uri.getHost()))
            throw new Exception("invalid host: " + uri.getHost());
        return uri.getQueryParameter("genres_list_item_id");
    }

    public static String parseVideoId(String url) throws Exception {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();

        if (!"video".equals(scheme))
            throw new Exception("Invalid scheme: " + scheme);

        if (!"youtube.com".equals(uri.getHost()))
            throw new Exception("invalid host: " + uri.getHost());

        // A URI with the right scheme and host but no video parameter returns null rather than
        // throwing.
        return uri.getQueryParameter("video");
    }

    public static String parseLocalSongId(String url) throws Exception {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();

        if (!"local_list".equals(scheme))
            throw new Exception("Invalid scheme: " + scheme);

        if (!"youtube.com".equals(uri.getHost()))
            throw new Exception("invalid host: " + uri.getHost());
        String id = uri.getQueryParameter("local_song_id");
        // Unlike the other throwing parsers, a missing or empty local_song_id also throws, so the
        // caller never gets an empty id.
        if (TextUtils.isEmpty(id)) throw new Exception("invalid host: " + uri.getHost());
        return id;
    }

    /**
     * Never throws and never returns null: a different scheme or an empty id both give "".
     */
    public static String parseGenresListId(String url) {
        Uri uri = Uri.parse(url);
        if (TextUtils.equals(uri.getScheme(), "genres_list")) {
            String id = uri.getQueryParameter("genres_list_id");
            if (!TextUtils.isEmpty(id)) return id;
        }
        return "";
    }

    public static String buildRestoreListUri(String id_de, String index, String type_de) {
        return new Uri.Builder()
                .scheme("restore_list")
                .authority("youtube.com")
                .appendQueryParameter("restore_list_id", id_de)
                .appendQueryParameter("restore_song_index", index)
                .appendQueryParameter("restore_type", type_de)
                .build()
                .toString();
    }

    public static String parseRestoreListId(String url) {
        Uri uri = Uri.parse(url);
        if (TextUtils.equals(uri.getScheme(), "restore_list")) {
            String id = uri.getQueryParameter("restore_list_id");
            if (!TextUtils.isEmpty(id)) return id;
        }
        return "";
    }

    /**
     * Any other scheme gives 0; with the restore_list scheme, a missing or non-numeric
     * restore_song_index makes Integer.valueOf throw NumberFormatException.
     */
    public static int parseRestoreSongIndex(String url) {
        Uri uri = Uri.parse(url);
        int res = 0;
        if (TextUtils.equals(uri.getScheme(), "restore_list")) {
            res = Integer.valueOf(uri.getQueryParameter("restore_song_index"));
        }
        return res;
    }

    /**
     * Other schemes fall back to "video", but a restore_list URI without restore_type gives null.
     */
    public static String parseRestoreType(String url) {
        Uri uri = Uri.parse(url);
        if (TextUtils.equals(uri.getScheme(), "restore_list")) {
            return uri.getQueryParameter("restore_type");
        }
        return "video";
    }

    public static String buildRecommendUri(String id_de) {
        return new Uri.Builder()
                .scheme("recommend")
                .authority("youtube.com")
                .appendQueryParameter("recommend_song_id", id_de)
                .build()
                .toString();
    }

    public static String buildSearchVideoUri(String videoId, String query) {
        return new Uri.Builder()
                .scheme("search_video")
                .authority("youtube.com")
                .appendQueryParameter("video", videoId)
                .appendQueryParameter("search_query", query)
                .build()
                .toString();
    }

    /**
     * Returns "" for any other scheme, and null when a search_video URI has no video parameter.
     */
    public static String parseSearchVideoId(String url) {
        Uri uri = Uri.parse(url);
        if (TextUtils.equals(uri.getScheme(), "search_video")) {
            return uri.getQueryParameter("video");
        }
        return "";
    }
}
