/*
 * Contract for a playlist list item exposing its id, title, type, thumbnail URL and channel id.
 */
package com.alpha.stream.data.I;

import unnamed.TypedListItem;

public interface IPlaylist extends TypedListItem {
    int LIST_ITEM_PLAYLIST = IPlaylist.class.hashCode();

    String getId();

    String getTitle();

    int getType2();

    String getThumbnailUrl();

    String getChannelId();
}
