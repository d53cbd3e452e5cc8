/*
 * Marks a YouTube playlist as a top-chart item with its own view-type key, taken from the class's
 * identity hash.
 */
package com.alpha.stream.ui.home.explore.genres;

import com.alpha.stream.data.youtube.YoutubePlaylist;

public class TopChartPlaylist extends YoutubePlaylist {

    public static int TOP_CHART_PLAYLIST = TopChartPlaylist.class.hashCode();

    @Override
    public int getType() {
        return TOP_CHART_PLAYLIST;
    }
}
