/*
 * A LocalSong that only adds its own class-hash constant and declares no getType of its own.
 */
package com.alpha.stream.data.item;

public class LocalHistorySong extends LocalSong {
    public static int LIST_ITEM_HISTORY_TYPE = LocalHistorySong.class.hashCode();
}
