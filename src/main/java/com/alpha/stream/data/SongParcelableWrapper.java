/*
 * Parcelable pair of a SongParcelable and a text label, written and read in the order song then
 * label.
 */
package com.alpha.stream.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SongParcelableWrapper implements Parcelable {
    public static final Parcelable.Creator<SongParcelableWrapper> CREATOR = new Parcelable.Creator<SongParcelableWrapper>() {
        @Override
        public SongParcelableWrapper createFromParcel(Parcel source) {
            return new SongParcelableWrapper(source);
        }

        @Override
        public SongParcelableWrapper[] newArray(int size) {
            return new SongParcelableWrapper[size];
        }
    };
    private SongParcelable song;
    private String label;

    public void setSong(SongParcelable song) {
        this.song= song;
    }

    public void setLabel(String label) {
        this.label= label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class along with the song's fields and also accepts a null
        // song, which reads back as null.
        dest.writeParcelable(this.song, flags);
        dest.writeString(this.label);
    }

    public SongParcelableWrapper() {
    }

    protected SongParcelableWrapper(Parcel in) {
        // SongParcelable's class loader lets the parcel rebuild the nested song.
        this.song = in.readParcelable(SongParcelable.class.getClassLoader());
        this.label = in.readString();
    }
}
