package com.alpha.stream.data.item;

import unnamed.ListItem2;

/**
 * Row type marking the clear-search action.
 */
public class ClearSearchItem implements ListItem2 {

    public static int LIST_SEARCH_CLEAR_ITEM = ClearSearchItem.class.hashCode();

    @Override
    public int getType() {
        return LIST_SEARCH_CLEAR_ITEM;
    }
}
