/*
 * A SongForNextPlayer that also implements LocalDataSong and adds a class-hash constant, with no
 * other members.
 */
package com.alpha.stream.data.item;

import com.alpha.stream.data.I.LocalDataSong;
import com.alpha.stream.data.next.SongForNextPlayer;

public class LocalSong extends SongForNextPlayer implements LocalDataSong {

    public static int LIST_ITEM_LOCAL_SONG_TYPE = LocalSong.class.hashCode();

    public LocalSong() {
    }
}
