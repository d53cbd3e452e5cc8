/*
 * Contract for a song list item exposing id, title, duration, size, artist, album and whether it
 * is local.
 */
package com.alpha.stream.data.I;

import unnamed.TypedListItem;

public interface Song extends TypedListItem {
    int LIST_ITEM_SONG = Song.class.hashCode();

    String getId();

    String getTitle();

    long getDuration();

    long getSize();

    String getArtist();

    String getAlbum();

    boolean isLocal();
}
