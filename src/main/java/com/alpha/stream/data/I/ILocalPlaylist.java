/*
 * Contract for a local playlist list item exposing its title and creation time.
 */
package com.alpha.stream.data.I;

import unnamed.TypedListItem;

public interface ILocalPlaylist extends TypedListItem {
    int LIST_ITEM_PLAYLIST = ILocalPlaylist.class.hashCode();

    String getTitle();

    long getCreateTime();
}
