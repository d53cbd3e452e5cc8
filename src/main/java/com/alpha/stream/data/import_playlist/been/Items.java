package com.alpha.stream.data.import_playlist.been;

import com.google.gson.annotations.SerializedName;

/**
 * One element of "items" in a YouTube Data API v3 response: a playlist, a playlist item, a channel
 * or a video; Gson fills the members that response carries. The video form is written back to JSON
 * and read as SongForNextPlayer, so the fields keep the API's names and include kind, channelTitle,
 * the other thumbnail sizes and statistics for that copy.
 */
public class Items {

    private String kind;
    private String id;
    private Snippet snippet;
    private ContentDetails contentDetails;
    private Statistics statistics;

    /**
     * For a playlist or video item this is the item's own id. A playlistItems entry also has its
     * own id, and its video id is in snippet.resourceId.
     */
    public String getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }

    public ContentDetails getContentDetails() {
        return contentDetails;
    }

    public static class Snippet {
        private String title;
        private String channelTitle;
        private Thumbnails thumbnails;
        /**
         * Set only in playlistItems responses.
         */
        private ResourceId resourceId;

        public String getTitle() {
            return title;
        }

        public Thumbnails getThumbnails() {
            return thumbnails;
        }

        public ResourceId getResourceId() {
            return resourceId;
        }
    }

    public static class Thumbnails {
        /**
         * The API calls the smallest size "default", which is a Java keyword, so the annotation
         * maps that JSON name onto this field.
         */
        @SerializedName("default")
        private Thumbnail defaultThumbnail;
        private Thumbnail medium;
        private Thumbnail high;
        private Thumbnail standard;
        private Thumbnail maxres;

        public Thumbnail getDefaultThumbnail() {
            return defaultThumbnail;
        }

        public Thumbnail getMedium() {
            return medium;
        }
    }

    public static class Thumbnail {
        private String url;
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }
    }

    public static class ResourceId {
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }

    public static class Statistics {
        /**
         * Kept as a String because the API sends this count as a JSON string.
         */
        private String viewCount;
    }
}
