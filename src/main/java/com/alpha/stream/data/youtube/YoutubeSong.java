/*
 * Song entry filled through setters and read through the Song getters, several of which return a
 * differently named field; getType always reports LIST_ITEM_SONG and isLocal is always false.
 */
package com.alpha.stream.data.youtube;

import com.alpha.stream.data.I.Song;

public class YoutubeSong implements Song {
    private String title;
    private long duration;
    private String author;
    private String youtubeId;
    private String thumbnail;
    private long view_count;

    @Override
    public int getType() {
        return LIST_ITEM_SONG;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    @Override
    public String getId() {
        // The title doubles as the id, while getTitle returns the author.
        return title;
    }

    @Override
    public String getTitle() {
        return author;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public long getSize() {
        // The view count, set through setViewCount, is reported as the size.
        return view_count;
    }

    @Override
    public String getArtist() {
        // The thumbnail URL is returned as the artist.
        return thumbnail;
    }

    @Override
    public String getAlbum() {
        // youtubeId is exposed as the album.
        return youtubeId;
    }

    public void setViewCount(long view_count) {
        this.view_count = view_count;
    }

    @Override
    public boolean isLocal() {
        return false;
    }
}
