/*
 * A list row that holds a name and a time string under its own class-hash type id; only the name
 * can be read back.
 */
package com.alpha.stream.data.item;

import unnamed.TypedListItem;

public class HistoryListTitle implements TypedListItem {

    public static int HISTORY_LIST_TITLE = HistoryListTitle.class.hashCode();

    private String name;
    private String time;

    @Override
    public int getType() {
        return HISTORY_LIST_TITLE;
    }

    /**
     * Leaves name and time null, so getName returns null for instances made this way.
     */
    public HistoryListTitle(){

    }

    public String getName(){
        return name;
    }

    public HistoryListTitle(String name, String time) {
        this.name = name;
        this.time = time;
    }
}
