package com.media.datasource;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.TypedListItem;

/**
 * A song on the device, read from MediaStore. It is also the item of the local player's playlist,
 * which plays getUrl(); the song screen sends it as a Parcelable and the playlist screen as a
 * Serializable.
 */
public class MediaSong implements TypedListItem, Parcelable {

    public static final int VIEW_TYPE = MediaSong.class.hashCode();

    private String title;
    private String artist;
    private String url;
    private String coverUrl;

    /**
     * This leaves all four fields null.
     */
    public MediaSong() {
    }

    /**
     * @param url      the song's content:// uri
     * @param coverUrl the content:// uri of its album art
     */
    public MediaSong(String title, String artist, String url, String coverUrl) {
        this.title = title;
        this.artist = artist;
        this.url = url;
        this.coverUrl = coverUrl;
    }

    @Override
    public int getType() {
        return VIEW_TYPE;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getUrl() {
        return url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel must read in this same order: title, artist, url, coverUrl. Null
        // strings survive the round trip.
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(url);
        dest.writeString(coverUrl);
    }

    public static final Creator<MediaSong> CREATOR = new Creator<MediaSong>() {
        @Override
        public MediaSong createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the four reads map to title, artist, url
            // and coverUrl in write order.
            return new MediaSong(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public MediaSong[] newArray(int size) {
            return new MediaSong[size];
        }
    };
}
