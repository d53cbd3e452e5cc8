/*
 * Marker type combining the Song contract with LocalItem, adding no members of its own.
 */
package com.alpha.stream.data.I;

import unnamed.LocalItem;

public interface LocalDataSong extends Song, LocalItem {
}
