/*
 * A data-free divider row that reports its own class-hash type id.
 */
package com.alpha.stream.data.item;

import unnamed.TypedListItem;

public class DivideLineItem implements TypedListItem {
    public static int LIST_DIVIDE_LINE_ITEM = DivideLineItem.class.hashCode();

    public DivideLineItem() {
    }

    @Override
    public int getType() {
        return LIST_DIVIDE_LINE_ITEM;
    }

    /**
     * A static shorthand for the no-argument constructor; each call returns a new instance.
     */
    public static DivideLineItem create() {
        return new DivideLineItem();
    }
}
