/*
 * Wraps another IGenres and forwards title, thumbnail and id to it, while reporting a separate
 * type id. Its own inherited fields stay unset.
 */
package com.alpha.stream.data.genres;

public class GenresLarge extends Genres {

    public static int LIST_GENRES_ITEM = GenresLarge.class.hashCode();

    @Override
    public int getType() {
        return LIST_GENRES_ITEM;
    }

    private IGenres genres;

    public GenresLarge(IGenres genres) {
        this.genres = genres;
    }

    @Override
    public String getTitle() {
        return this.genres.getTitle();
    }

    @Override
    public String getThumbnail() {
        return this.genres.getThumbnail();
    }

    @Override
    public String getId() {
        return this.genres.getId();
    }
}
