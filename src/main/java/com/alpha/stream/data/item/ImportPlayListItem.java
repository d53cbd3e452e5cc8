/*
 * A list row that carries only a title, set once by the constructor, under its own class-hash type
 * id.
 */
package com.alpha.stream.data.item;

import unnamed.TypedListItem;

public class ImportPlayListItem implements TypedListItem {
    public static int LIST_ITEM_IMPORT_PLAYLIST = ImportPlayListItem.class.hashCode();

    private String title;
    private String thumbnail;

    @Override
    public int getType() {
        return LIST_ITEM_IMPORT_PLAYLIST;
    }

    public ImportPlayListItem(String title){
        this.title = title;
    }

    public String getTitle(){
        return title;
    }
}
