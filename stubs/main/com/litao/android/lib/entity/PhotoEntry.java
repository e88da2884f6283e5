// Stand-in for the gallery picker library (served nowhere here): one image of the device.
package com.litao.android.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoEntry implements Parcelable {
    private final String path;

    public PhotoEntry(String path) {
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
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(path);
    }

    public static final Creator<PhotoEntry> CREATOR = new Creator<PhotoEntry>() {
        @Override
        public PhotoEntry createFromParcel(Parcel in) {
            return new PhotoEntry(in.readString());
        }

        @Override
        public PhotoEntry[] newArray(int size) {
            return new PhotoEntry[size];
        }
    };
}
