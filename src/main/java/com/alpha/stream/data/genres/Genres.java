/*
 * Holds one genre entry parsed from the genre JSON. It reports its own list item type id so typed
 * lists can tell it apart from other item kinds.
 */
package com.alpha.stream.data.genres;

public class Genres implements IGenres {


    /**
     * Taken from the class's identity hash, so the value can differ between runs. GenresLarge
     * hides it with a separate static of its own.
     */
    public static int LIST_GENRES_ITEM = Genres.class.hashCode();

    @Override
    public int getType() {
        return LIST_GENRES_ITEM;
    }


    /**
     * description and subtitle have no accessors and are read only by toString.
     */
    private String description;
    private String thumbnail;
    private String subtitle;
    private String title;
    private String id;

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String getThumbnail() {
        return this.thumbnail;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "Genres{" +
                "description='" + description + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", title='" + title + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
