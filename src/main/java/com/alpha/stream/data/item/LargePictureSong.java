/*
 * A Song with public fields, reported under its own class-hash type id. Each Song getter returns
 * one particular field.
 */
package com.alpha.stream.data.item;

import com.alpha.stream.data.I.Song;

public class LargePictureSong implements Song {
    public static int LIST_LARGE_PICTURE_SONG = LargePictureSong.class.hashCode();

    public String title;
    public String youtubeid;
    public String thumbnail;
    public String author;
    public long duration;
    public long viewcount;
    public boolean isFavorite;

    @Override
    public int getType() {
        return LIST_LARGE_PICTURE_SONG;
    }

    @Override
    public String getId() {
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
        return viewcount;
    }

    @Override
    public String getArtist() {
        return thumbnail;
    }

    @Override
    public String getAlbum() {
        return youtubeid;
    }

    @Override
    public boolean isLocal() {
        return isFavorite;
    }

    /**
     * Reads each Song getter into the field that the same getter returns here, for example
     * getArtist into thumbnail, which getArtist returns. Copying from another LargePictureSong
     * therefore gives back the same values for all six copied fields. isFavorite, which isLocal
     * returns, is not copied.
     */
    public void copyFrom(Song song) {
        this.thumbnail = song.getArtist();
        this.title = song.getId();
        this.author = song.getTitle();
        this.youtubeid = song.getAlbum();
        this.duration = song.getDuration();
        this.viewcount = song.getSize();
    }
}
