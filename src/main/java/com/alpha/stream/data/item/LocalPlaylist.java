/*
 * Holds a playlist's title, thumbnail and numeric id, all fixed at construction, and reports the
 * LIST_ITEM_PLAYLIST type from ILocalPlaylist.
 */
package com.alpha.stream.data.item;

import com.alpha.stream.data.I.ILocalPlaylist;

public class LocalPlaylist implements ILocalPlaylist {

    private String title;
    private String thumbnail;
    private long playlistID;

    @Override
    public int getType() {
        return LIST_ITEM_PLAYLIST;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public LocalPlaylist(String title, String thumbnail, long playlistID){
        this.title = title;
        this.thumbnail = thumbnail;
        this.playlistID = playlistID;
    }

    /**
     * Returns the playlistID passed to the constructor; no separate creation time is stored.
     */
    @Override
    public long getCreateTime() {
        return playlistID;
    }
}
