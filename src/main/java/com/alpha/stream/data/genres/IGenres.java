/*
 * Genre view that Genres implements and GenresLarge forwards through.
 */
package com.alpha.stream.data.genres;

import unnamed.TypedListItem;

public interface IGenres extends TypedListItem {
    String getTitle();
    String getThumbnail();
    String getId();
}
