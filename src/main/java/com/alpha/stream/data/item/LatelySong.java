/*
 * A YoutubeSong that adds one long field, current, read and written through a plain getter and
 * setter.
 */
package com.alpha.stream.data.item;

import com.alpha.stream.data.youtube.YoutubeSong;

public class LatelySong extends YoutubeSong {
    private long current;

    public long getCurrent() {
        return current;
    }

    public void setCurrent(long current) {
        this.current = current;
    }
}
