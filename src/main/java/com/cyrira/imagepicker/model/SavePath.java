/*
 * A Parcelable pair of a save location name and a visibility flag, with CAMERA as a preset.
 */
package com.cyrira.imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SavePath implements Parcelable {
    public static final SavePath CAMERA = new SavePath("Camera", false);

    private final String name;

    private final boolean visible;

    public SavePath(String name, boolean visible) {
        this.name = name;
        this.visible = visible;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name is written before the flag, and the Parcel constructor reads them in this same
        // order, with the flag as a 1 or 0 byte.
        dest.writeString(this.name);
        dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
    }

    protected SavePath(Parcel in) {
        this.name = in.readString();
        this.visible = in.readByte() != 0;
    }

    /**
     * Parcel readers look up this static CREATOR; SavePathCreator uses the Parcel constructor.
     */
    public static final Parcelable.Creator<SavePath> CREATOR = new SavePathCreator();
}
