/*
 * Holds one track record whose nested Snippet, Thumbnails, Thumbnail, Statistics and
 * ContentDetails objects mirror a JSON payload, with Gson's SerializedName mapping the key default
 * onto defaultThumbnail. The Song accessors read from these nested objects and return null or 0
 * when a needed part is absent, so partially filled records can still be used.
 */
package com.alpha.stream.data.next;

import android.support.v4.media.MediaMetadataCompat;

import com.alpha.stream.data.I.Song;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
import unnamed.DurationParser;

public class SongForNextPlayer implements Song, Serializable {

    public String kind;
    public String id;
    public SongForNextPlayer.Snippet snippet;
    public SongForNextPlayer.Statistics statistics;
    public SongForNextPlayer.ContentDetails contentDetails;
    public MediaMetadataCompat metadata;
    public boolean isFavorite;


    public static class Snippet implements Serializable {


        public String title;
        public String channelTitle;
        public Thumbnails thumbnails;
    }

    public static class Thumbnails implements Serializable {
        @SerializedName(value = "default")
        public Thumbnail defaultThumbnail;
        public Thumbnail medium;
        public Thumbnail high;
        public Thumbnail standard;
        public Thumbnail maxres;
    }

    public static class Thumbnail implements Serializable {

        public String url;
        public int width;
        public int height;
    }

    static class Statistics implements Serializable {

        long viewCount;
    }

    public static class ContentDetails implements Serializable {

        public String duration;
        public long current;
    }


    @Override
    public int getType() {
        return Song.LIST_ITEM_SONG;
    }

    @Override
    public String getId() {
        // Song id comes from the snippet title, and getTitle below returns the channel title; both
        // are null without a snippet.
        return snippet == null ? null : snippet.title;
    }

    @Override
    public String getTitle() {
        return snippet == null ? null : snippet.channelTitle;
    }

    @Override
    public long getDuration() {
        // A missing duration string yields 0; otherwise DurationParser converts the stored text.
        return (contentDetails == null || contentDetails.duration == null) ? 0 : DurationParser.parseDuration(contentDetails.duration);
    }

    @Override
    public long getSize() {
        // The view count stands in as the Song size, and is 0 without statistics.
        return statistics == null ? 0 : statistics.viewCount;
    }

    /**
     * Returns the medium thumbnail URL, falling back to the default thumbnail.
     */
    @Override
    public String getArtist() {
        if (snippet == null) {
            return null;
        } else {
            // Null when thumbnails is absent or both medium and default are missing.
            SongForNextPlayer.Thumbnail thumbnail = snippet.thumbnails == null ? null : snippet.thumbnails.medium == null ? snippet.thumbnails.defaultThumbnail : snippet.thumbnails.medium;
            return thumbnail == null ? null : thumbnail.url;
        }
    }

    @Override
    public String getAlbum() {
        // The record's own id is returned as the album value.
        return id;
    }

    @Override
    public boolean isLocal() {
        // isLocal reports the favorite flag rather than where the track is stored.
        return isFavorite;
    }

}
