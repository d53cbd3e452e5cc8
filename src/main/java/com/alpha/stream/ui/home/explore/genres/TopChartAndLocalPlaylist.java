/*
 * Pairs a top-chart playlist with a local-track playlist as one list item, so a single row can
 * show both; getType returns one view-type key shared by every instance.
 */
package com.alpha.stream.ui.home.explore.genres;

import com.alpha.stream.data.genres.LocalTrackPlaylist;

import unnamed.TypedListItem;

public class TopChartAndLocalPlaylist implements TypedListItem {

    /**
     * Class.hashCode is the identity hash, so this key stays fixed within one process run but can
     * differ between runs.
     */
    public static int TOP_AND_LOCAL_PLAYLIST = TopChartAndLocalPlaylist.class.hashCode();

    private TopChartPlaylist topChartPlaylist;
    private LocalTrackPlaylist localTrackPlaylist;

    public TopChartAndLocalPlaylist(TopChartPlaylist topChartPlaylist,  LocalTrackPlaylist localTrackPlaylist) {
        this.topChartPlaylist = topChartPlaylist;
        this.localTrackPlaylist = localTrackPlaylist;
    }

    public TopChartPlaylist getTopChartPlaylist() {
        return topChartPlaylist;
    }

    public LocalTrackPlaylist getLocalTrackPlaylist() {
        return localTrackPlaylist;
    }

    @Override
    public int getType() {
        return TOP_AND_LOCAL_PLAYLIST;
    }
}
