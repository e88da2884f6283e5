// Stand-in for the gallery picker library (served nowhere here): one image of the device.
package com.litao.android.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoEntry implements Parcelable {
    private final String path;
    private final int imageId;

    public PhotoEntry(String path, int imageId) {
        this.path = path;
        this.imageId = imageId;
    }

    public int getImageId() {
        return imageId;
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
        out.writeInt(imageId);
    }

    public static final Creator<PhotoEntry> CREATOR = new Creator<PhotoEntry>() {
        @Override
        public PhotoEntry createFromParcel(Parcel in) {
            return new PhotoEntry(in.readString(), in.readInt());
        }

        @Override
        public PhotoEntry[] newArray(int size) {
            return new PhotoEntry[size];
        }
    };
}
