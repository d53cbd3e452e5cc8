/*
 * Groups items of type T in a LinkedList under ListItem's class-hash type id. It also implements
 * LocalDataSong, but every song accessor returns null, 0 or false, so code that reads it as a song
 * gets no data.
 */
package com.alpha.stream.data.item;

import com.alpha.stream.data.I.LocalDataSong;

import java.util.LinkedList;
import java.util.List;

import unnamed.TypedListItem;

public class ListItem<T> implements LocalDataSong, TypedListItem {
    public static int LIST_ITEMS = ListItem.class.hashCode();

    private List<T> items = new LinkedList<>();

    public ListItem() {
    }

    @Override
    public int getType() {
        return LIST_ITEMS;
    }

    public void addItem(T item) {
        items.add(item);
    }

    /**
     * Returns the live list, so addItem and changes made through this reference act on the same
     * storage.
     */
    public List<T> getItems() {
        return items;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getSize() {
        return 0;
    }

    @Override
    public String getArtist() {
        return null;
    }

    @Override
    public String getAlbum() {
        return null;
    }

    @Override
    public boolean isLocal() {
        return false;
    }
}
