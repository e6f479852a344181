/*
 * Holds one selectable photo as a Parcelable: thumbnail path, original image path and a selection
 * flag. equals and hashCode use only the two paths, so a photo matches itself whether it is
 * selected or not.
 */
package com.yy.mobile.photoselect;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoInfo implements Parcelable {
    /**
     * 缩略图路径
     */
    public String thumb;
    /**
     * 是否被选中
     */
    public boolean selected;

    /**
     * 原图路径
     */
    public String image;

    public PhotoInfo() {
    }

    /**
     * Copies all three fields from mInfo, which must not be null.
     */
    public PhotoInfo(PhotoInfo mInfo) {
        this.thumb = mInfo.thumb;
        this.selected = mInfo.selected;
        this.image = mInfo.image;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int i) {
        parcel.writeString(thumb);
        // The boolean travels as 1 or 0, and the reader treats only 1 as true.
        parcel.writeInt(selected ? 1 : 0);
        parcel.writeString(image);
    }

    public static final Creator<PhotoInfo> CREATOR = new Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel parcel) {
            return new PhotoInfo(parcel);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };

    private PhotoInfo(Parcel parcel) {
        thumb = parcel.readString();
        selected = parcel.readInt() == 1;
        image = parcel.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PhotoInfo)) {
            return false;
        }
        PhotoInfo info = (PhotoInfo) o;
        // Two null paths count as equal, but a null on only one side does not.
        if (((null != this.thumb) && (this.thumb.equals(info.thumb))) || this.thumb == null && info.thumb == null) {
            return true && (((null != this.image) && (this.image.equals(info.image))) || this.image == null && info.image == null);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Null paths are skipped: both null gives 1, and image "x" alone gives 31 +
        // "x".hashCode(). So thumb "x" with a null image hashes the same as a null thumb with
        // image "x", yet the two are not equal.
        int hashCode = 1;
        if (thumb != null) {
            hashCode = 31 * hashCode + thumb.hashCode();
        }
        if (image != null) {
            hashCode = 31 * hashCode + image.hashCode();
        }
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("thumb = ").append(this.thumb).append(", selected = ").append(this.selected).append(", image = ").append(this.image);
        return builder.toString();
    }
}
