/*
 * A plain holder of five string fields, each with one getter and setter and no validation; any
 * field never set reads back as null.
 */
package com.alpha.stream.data.import_playlist.been;

public class RelatedPlaylists {

    private String likes;

    private String favorites;
    private String uploads;
    private String watchHistory;
    private String watchLater;

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getLikes() {
        return likes;
    }

    public void setFavorites(String favorites) {
        this.favorites = favorites;
    }

    public String getFavorites() {
        return favorites;
    }

    public void setUploads(String uploads) {
        this.uploads = uploads;
    }

    public String getUploads() {
        return uploads;
    }

    public void setWatchHistory(String watchHistory) {
        this.watchHistory = watchHistory;
    }

    public String getWatchHistory() {
        return watchHistory;
    }

    public void setWatchLater(String watchLater) {
        this.watchLater = watchLater;
    }

    public String getWatchLater() {
        return watchLater;
    }
}
