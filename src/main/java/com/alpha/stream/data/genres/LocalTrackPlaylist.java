/*
 * YoutubePlaylist variant that differs only by a type id taken from its class hash.
 */
package com.alpha.stream.data.genres;

import com.alpha.stream.data.youtube.YoutubePlaylist;

public class LocalTrackPlaylist extends YoutubePlaylist {
    public static final int LOCAL_TRACK_ITEM = LocalTrackPlaylist.class.hashCode();
    @Override
    public int getType() {
        return LOCAL_TRACK_ITEM;
    }
}
