/*
 * Declares its own LIST_TITLE_MORE_ITEM, which hides TitleMoreItem's field of the same name, and
 * returns it from getType.
 */
package com.alpha.stream.data.item;

public class LikeSongTitleMoreItem extends TitleMoreItem {
    public static int LIST_TITLE_MORE_ITEM = LikeSongTitleMoreItem.class.hashCode();

    @Override
    public int getType() {
        return LIST_TITLE_MORE_ITEM;
    }
}
