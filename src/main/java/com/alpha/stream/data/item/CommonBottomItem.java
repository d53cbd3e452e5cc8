package com.alpha.stream.data.item;

import unnamed.ListItem2;

/**
 * Row type for the shared bottom item of a list.
 */
public class CommonBottomItem implements ListItem2 {
    public static int LIST_COMMON_BOTTOM_ITEM = CommonBottomItem.class.hashCode();

    @Override
    public int getType() {
        return LIST_COMMON_BOTTOM_ITEM;
    }
}
