/*
 * A LocalSong that only adds its own class-hash constant and declares no getType of its own.
 */
package com.alpha.stream.data.item;

public class LocalLikedSong extends LocalSong {
    public static int LIST_ITEM_LIKE_SONG_TYPE = LocalLikedSong.class.hashCode();
}
