/*
 * YoutubePlaylist variant built for toptracks, newmusic and popular, differing only in type id.
 */
package com.alpha.stream.data.genres;

import com.alpha.stream.data.youtube.YoutubePlaylist;

public class TopTrackPlaylist extends YoutubePlaylist {

    public static int LIST_TOP_TRACK_ITEM = TopTrackPlaylist.class.hashCode();

    @Override
    public int getType() {
        return LIST_TOP_TRACK_ITEM;
    }

}
