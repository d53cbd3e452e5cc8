/*
 * A genre list variant whose getType reports PopularList's own class-hash id instead of
 * GenresList's.
 */
package com.alpha.stream.data.genres.stream.playlist;

public class PopularList extends GenresList {

    public static int POPULAR_LIST_TYPE = PopularList.class.hashCode();

    public PopularList(){
    }

    @Override
    public int getType() {
        return POPULAR_LIST_TYPE;
    }
}
