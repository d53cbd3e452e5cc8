/*
 * Playlist entry built through setters and read through IPlaylist getters, several of which return
 * a field under a different role name; getType always reports LIST_ITEM_PLAYLIST.
 */
package com.alpha.stream.data.youtube;

import com.alpha.stream.data.I.IPlaylist;

public class YoutubePlaylist implements IPlaylist {
    private String title;
    private int size;
    private String author;
    private String youtubeId;
    private String thumbnail;
    private String type;
    private String country;

    @Override
    public int getType() {
        return LIST_ITEM_PLAYLIST;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public String getId() {
        // The title serves as the playlist id.
        return title;
    }

    @Override
    public int getType2() {
        // getType2 returns the track count set through setSize.
        return size;
    }

    @Override
    public String getTitle() {
        // The author is reported as the title.
        return author;
    }

    @Override
    public String getThumbnailUrl() {
        return thumbnail;
    }

    @Override
    public String getChannelId() {
        // The stored youtubeId is exposed as the channel id.
        return youtubeId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getType3() {
        // getType3 returns the string set by setType, separate from the constant int from getType.
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
