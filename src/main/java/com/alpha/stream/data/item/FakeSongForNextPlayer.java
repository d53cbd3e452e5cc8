/*
 * A SongForNextPlayer that only changes getType, returning its own class-hash id so it can be told
 * apart from other SongForNextPlayer entries.
 */
package com.alpha.stream.data.item;

import com.alpha.stream.data.next.SongForNextPlayer;

public class FakeSongForNextPlayer extends SongForNextPlayer {
    public static int LIST_FAKE_ITEM_SONG = FakeSongForNextPlayer.class.hashCode();

    @Override
    public int getType() {
        return LIST_FAKE_ITEM_SONG;
    }
}
