/*
 * Holds an artist's name, album count, song count and list of albums, and can write them to a
 * Parcel and read them back. writeToParcel and CREATOR must keep the same field order (name,
 * albumCount, songCount, albums), or the values come back in the wrong fields.
 */
package com.media.datasource;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.TypedListItem;

/**
 * An artist on the device, read from MediaStore, with the counts MediaStore keeps and the artist's
 * albums. The artist screen hands it to the album screen as a Parcelable ("artist").
 */
public class MediaArtist implements TypedListItem, Parcelable {

    /**
     * Taken from the class's hash, so every MediaArtist shares one row type. The value is not a
     * fixed constant from one run to the next.
     */
    public static final int VIEW_TYPE = MediaArtist.class.hashCode();

    private String name;
    private int albumCount;
    private int songCount;
    private List<MediaAlbum> albums;

    public MediaArtist(String name, int albumCount, int songCount, List<MediaAlbum> albums) {
        this.name = name;
        this.albumCount = albumCount;
        this.songCount = songCount;
        this.albums = albums;
    }

    @Override
    public int getType() {
        return VIEW_TYPE;
    }

    public String getName() {
        return name;
    }

    public int getAlbumCount() {
        return albumCount;
    }

    public int getSongCount() {
        return songCount;
    }

    public List<MediaAlbum> getAlbums() {
        return albums;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(albumCount);
        dest.writeInt(songCount);
        dest.writeList(albums);
    }

    public static final Creator<MediaArtist> CREATOR = new Creator<MediaArtist>() {
        @Override
        public MediaArtist createFromParcel(Parcel in) {
            // Reads the fields in the order they were written. Java evaluates arguments from left
            // to right, so the first readInt is albumCount and the second is songCount.
            return new MediaArtist(in.readString(), in.readInt(), in.readInt(),
                    in.readArrayList(MediaAlbum.class.getClassLoader()));
        }

        @Override
        public MediaArtist[] newArray(int size) {
            return new MediaArtist[size];
        }
    };
}
