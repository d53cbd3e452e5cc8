/*
 * A data-free list marker whose only behaviour is to report its own class-hash type id.
 */
package com.alpha.stream.data.item;

import unnamed.TypedListItem;

public class ClearSearchItem implements TypedListItem {

    public static int LIST_SEARCH_CLEAR_ITEM = ClearSearchItem.class.hashCode();

    @Override
    public int getType() {
        return LIST_SEARCH_CLEAR_ITEM;
    }
}
