/*
 * Parcelable song record that implements Song by mapping each getter onto a field with a different
 * name; for example, getId returns title and getAlbum returns youtubeid. copyFrom reads another
 * Song through the same mapping, so copying and then reading back yields the same getter values.
 * writeToParcel and both readers use one fixed field order. nextSong converts the record into a
 * SongForNextPlayer.
 */
package com.alpha.stream.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.next.SongForNextPlayer;

public class SongParcelable implements Parcelable, Song {
    private String author;
    private String title;
    private String thumbnail;
    private String youtubeid;
    private long duration;
    private long viewcount;
    /**
     * Playback position. It is set only through setCurrent and is carried through the parcel and
     * into nextSong, but copyFrom does not fill it.
     */
    private long current;
    private boolean isFavorite;

    @Override
    public String getId() {
        return title;
    }

    @Override
    public String getTitle() {
        return author;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public long getSize() {
        return viewcount;
    }

    @Override
    public String getArtist() {
        return thumbnail;
    }

    @Override
    public String getAlbum() {
        return youtubeid;
    }

    @Override
    public boolean isLocal() {
        return isFavorite;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    @Override
    public int getType() {
        // Always 0 for this type.
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, four strings then three longs then one byte, must match the Parcel
        // constructor and readFromParcel exactly, or every later field reads the wrong bytes.
        dest.writeString(this.author);
        dest.writeString(this.title);
        dest.writeString(this.thumbnail);
        dest.writeString(this.youtubeid);
        dest.writeLong(this.duration);
        dest.writeLong(this.viewcount);
        dest.writeLong(this.current);
        // The boolean is stored as a byte, and the readers treat any nonzero value as true.
        dest.writeByte((byte) (this.isFavorite ? 1 : 0));
    }

    public SongParcelable() {
    }

    protected SongParcelable(Parcel in) {
        this.author = in.readString();
        this.title = in.readString();
        this.thumbnail = in.readString();
        this.youtubeid = in.readString();
        this.duration = in.readLong();
        this.viewcount = in.readLong();
        this.current = in.readLong();
        this.isFavorite = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SongParcelable> CREATOR = new Parcelable.Creator<SongParcelable>() {
        @Override
        public SongParcelable createFromParcel(Parcel source) {
            return new SongParcelable(source);
        }

        @Override
        public SongParcelable[] newArray(int size) {
            return new SongParcelable[size];
        }
    };

    /**
     * Reads the same layout as the constructor, matching what writeToParcel writes.
     */
    public void readFromParcel(Parcel source) {
        this.author = source.readString();
        this.title = source.readString();
        this.thumbnail = source.readString();
        this.youtubeid = source.readString();
        this.duration = source.readLong();
        this.viewcount = source.readLong();
        this.current = source.readLong();
        this.isFavorite = source.readByte() != 0;
    }

    public void copyFrom(Song song) {
        // Inverse of the getter mapping: the source's getTitle fills author, which getTitle
        // returns, so a song with getId "X" gives this object getId "X". current keeps its
        // previous value.
        this.author = song.getTitle();
        this.title = song.getId();
        this.thumbnail = song.getArtist();
        this.youtubeid = song.getAlbum();
        this.duration = song.getDuration();
        this.viewcount = song.getSize();
        this.isFavorite = song.isLocal();
    }

    public Song nextSong() {
        SongForNextPlayer song = new SongForNextPlayer();
        song.snippet = new SongForNextPlayer.Snippet();
        // id comes from getAlbum (the youtubeid field), the title from getId and the channel title
        // from getTitle; duration, view count and the favorite flag are not carried over.
        song.id = getAlbum();
        song.snippet.title = getId();
        song.snippet.channelTitle = getTitle();
        song.snippet.thumbnails = new SongForNextPlayer.Thumbnails();
        song.snippet.thumbnails.defaultThumbnail = new SongForNextPlayer.Thumbnail();
        song.snippet.thumbnails.defaultThumbnail.url = getArtist();
        SongForNextPlayer.ContentDetails contentDetails = new SongForNextPlayer.ContentDetails();
        contentDetails.current = current;
        song.contentDetails = contentDetails;
        return song;
    }
}
