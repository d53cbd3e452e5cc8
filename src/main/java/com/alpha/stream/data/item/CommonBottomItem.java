/*
 * A data-free list marker whose only behaviour is to report its own class-hash type id.
 */
package com.alpha.stream.data.item;

import unnamed.TypedListItem;

public class CommonBottomItem implements TypedListItem {
    public static int LIST_COMMON_BOTTOM_ITEM = CommonBottomItem.class.hashCode();

    @Override
    public int getType() {
        return LIST_COMMON_BOTTOM_ITEM;
    }
}
