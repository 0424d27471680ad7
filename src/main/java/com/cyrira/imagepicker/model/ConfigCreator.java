/*
 * Rebuilds a Config from a Parcel through its protected constructor, and makes Config arrays of a
 * requested size.
 */
package com.cyrira.imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ConfigCreator implements Parcelable.Creator<Config> {
    public Config createFromParcel(Parcel source) {
        return new Config(source);
    }

    public Config[] newArray(int size) {
        return new Config[size];
    }
}
