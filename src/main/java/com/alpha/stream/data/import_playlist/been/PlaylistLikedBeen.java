package com.alpha.stream.data.import_playlist.been;

import java.util.List;

/**
 * A YouTube Data API v3 channels response: the signed-in user's channel, whose
 * contentDetails.relatedPlaylists.likes is the liked-videos playlist.
 */
public class PlaylistLikedBeen {

    /**
     * Holds the signed-in user's channel. Gson leaves it null if the response has no items.
     */
    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }
}
