/*
 * A genre list variant whose getType reports NewList's own class-hash id instead of GenresList's.
 */
package com.alpha.stream.data.genres.stream.playlist;

public class NewList extends GenresList {

    public static int NEW_LIST_ITEMS = NewList.class.hashCode();

    public NewList(){
    }

    @Override
    public int getType(){
        return NEW_LIST_ITEMS;
    }

}
