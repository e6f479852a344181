/*
 * Parcelable banner holder. The protected constructor and writeToParcel must keep the same field
 * order, and CREATOR rebuilds instances through that constructor.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One banner of a channel's banner row: its id, picture url and the url that a tap opens.
 */
public class BannerInfo implements Parcelable {
    public int id;
    public String thumb;
    public String actionUrl;

    public BannerInfo() {
    }

    /**
     * Reads id, thumb and actionUrl in writeToParcel's order; changing one order without the other
     * shifts every field.
     */
    protected BannerInfo(Parcel in) {
        id = in.readInt();
        thumb = in.readString();
        actionUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(thumb);
        dest.writeString(actionUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // BannerInfo.
        if (o == null || getClass() != o.getClass()) return false;
        BannerInfo that = (BannerInfo) o;
        return id == that.id && equal(thumb, that.thumb) && equal(actionUrl, that.actionUrl);
    }

    /**
     * Null-safe compare: two nulls are equal, while a null and a non-null value are not.
     */
    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, with null strings counting as 0, so equal banners hash
        // alike.
        int result = id;
        result = 31 * result + (thumb != null ? thumb.hashCode() : 0);
        return 31 * result + (actionUrl != null ? actionUrl.hashCode() : 0);
    }

    public static final Creator<BannerInfo> CREATOR = new Creator<BannerInfo>() {
        @Override
        public BannerInfo createFromParcel(Parcel source) {
            return new BannerInfo(source);
        }

        @Override
        public BannerInfo[] newArray(int size) {
            return new BannerInfo[size];
        }
    };
}
