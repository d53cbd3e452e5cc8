package com.alpha.stream.data.I;

import unnamed.ListItem2;

public interface ILocalPlaylist extends ListItem2 {
    /**
     * The view-type id comes from the interface's hash code, so it differs from other item types
     * only as far as those hash codes differ.
     */
    int LIST_ITEM_PLAYLIST = ILocalPlaylist.class.hashCode();

    String getTitle();

    long getCreateTime();
}
