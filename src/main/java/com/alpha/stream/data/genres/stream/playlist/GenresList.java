/*
 * Keeps a mutable list of items of type T and reports a type id taken from the class object's hash
 * code, so subclasses can override getType with their own ids.
 */
package com.alpha.stream.data.genres.stream.playlist;

import java.util.LinkedList;
import java.util.List;

import unnamed.TypedListItem;

public class GenresList<T> implements TypedListItem {

    public static int LIST_ITEMS = GenresList.class.hashCode();

    private List<T> items = new LinkedList<>();

    public GenresList(){
    }

    @Override
    public int getType(){
        return LIST_ITEMS;
    }

    /**
     * Returns the live LinkedList itself, so a caller's additions and removals change this
     * object's contents.
     */
    public List<T> getItems(){
        return items;
    }
}
