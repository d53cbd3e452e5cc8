package com.alpha.stream.data.import_playlist.been;

import java.util.List;

/**
 * A YouTube Data API v3 videos response: one item per requested video id.
 */
public class SongBeen {

    /**
     * Ids that match no video get no entry, so this list can be shorter than the request.
     */
    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }
}
