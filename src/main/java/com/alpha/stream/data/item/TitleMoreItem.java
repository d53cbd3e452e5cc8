/*
 * A list row with a title, a numeric action id and an optional Bundle of extras, all set through
 * setters, under its own class-hash type id.
 */
package com.alpha.stream.data.item;

import android.os.Bundle;

import unnamed.TypedListItem;

public class TitleMoreItem implements TypedListItem {

    public static int LIST_TITLE_MORE_ITEM = TitleMoreItem.class.hashCode();

    private String title;
    private long actionId;
    private Bundle extras;

    @Override
    public int getType() {
        return LIST_TITLE_MORE_ITEM;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getActionId() {
        return actionId;
    }

    public void setActionId(long actionId) {
        this.actionId = actionId;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    /**
     * The cast is unchecked, so a wrong T fails with ClassCastException where the caller assigns
     * the result. If setExtras was never called, getExtras() returns null and this lookup throws
     * NullPointerException.
     */
    public <T> T getExtra(String key) {
        return (T) getExtras().get(key);
    }

}
