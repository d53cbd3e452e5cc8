package com.alpha.stream.data.genres;

import unnamed.ListItem2;

/**
 * Common view of a genre item, so plain and large variants fill the same list.
 */
public interface IGenres extends ListItem2 {
    String getTitle();
    String getThumbnail();
    String getId();
}
