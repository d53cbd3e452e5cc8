package com.media.datasource;

import java.io.Serializable;

import unnamed.TypedListItem;

/**
 * An album on the device, read from MediaStore. It travels in intents as a Serializable (the
 * "play_album" extra).
 */
public class MediaAlbum implements TypedListItem {

    /**
     * The Class hashCode is fixed within one process run but may differ across runs, so this view
     * type must not be stored.
     */
    public static final int VIEW_TYPE = MediaAlbum.class.hashCode();

    private long id;
    private String title;
    private String artist;
    private Artwork artwork;

    /**
     * @param artworkUrl the content:// uri of the album art
     */
    public MediaAlbum(long id, String title, String artist, String artworkUrl) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        // getArtwork() never returns null; only its url may be null.
        this.artwork = new Artwork();
        this.artwork.url = artworkUrl;
    }

    @Override
    public int getType() {
        return VIEW_TYPE;
    }

    /**
     * The MediaStore album id, by which the album's songs are found.
     */
    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public Artwork getArtwork() {
        return artwork;
    }

    public static class Artwork implements Serializable {
        public String url;
    }
}
