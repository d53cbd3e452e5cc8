/*
 * Stores one search keyword with a long time value and exposes them through getters, setters and a
 * constructor. It marks itself as a search item for typed lists.
 */
package com.alpha.stream.data.db.entity;

import unnamed.TypedListItem;

public class SearchKeyEntity implements TypedListItem {


    /**
     * The value comes from the class's identity hash, so it can differ between process runs.
     * Compare it only within one run, never persist it.
     */
    public static int LIST_SEARCH_ITEM = SearchKeyEntity.class.hashCode();
    @Override
    public int getType() {
        return LIST_SEARCH_ITEM;
    }

    private String keyName;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    private long time;

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public SearchKeyEntity(String keyName, long time) {

        this.keyName = keyName;
        this.time = time;
    }

    public SearchKeyEntity() {
    }

    @Override
    public String toString() {
        return "SearchKeyEntity{" +
                "keyName='" + keyName + '\'' +
                ", time=" + time +
                '}';
    }
}
