package com.alpha.stream.data.import_playlist.been;

import java.util.List;

/**
 * A YouTube Data API v3 playlists response: the playlists and the token of the next page.
 */
public class PlaylistBeen {

    /**
     * Null on the last page. Sending it back as pageToken fetches the next page.
     */
    private String nextPageToken;
    private List<Items> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<Items> getItems() {
        return items;
    }
}
