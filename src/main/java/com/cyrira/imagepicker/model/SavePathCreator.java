/*
 * Rebuilds a SavePath from a Parcel with its protected constructor, and makes SavePath arrays of a
 * requested size.
 */
package com.cyrira.imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SavePathCreator implements Parcelable.Creator<SavePath> {
    public SavePath createFromParcel(Parcel source) {
        return new SavePath(source);
    }

    public SavePath[] newArray(int size) {
        return new SavePath[size];
    }
}
