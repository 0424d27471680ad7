/*
 * Picker record of one image, immutable and passed between components as a Parcelable; only the
 * path has a getter.
 */
package com.cyrira.imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One device image: MediaStore id, display name and file path.
 */
public class Image implements Parcelable {

    private final long id;
    private final String name;
    private final String path;

    public Image(long id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (id, name, path) must match the read order in the Parcel constructor,
        // since parcel values carry no names.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.path);
    }

    protected Image(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.path = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild Image objects from a Parcel, for
     * example when reading them from an Intent extra.
     */
    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {
            return new Image(source);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
