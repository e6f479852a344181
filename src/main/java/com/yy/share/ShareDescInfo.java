/*
 * Carries a user id, a title and a thumbnail string across Android Parcel boundaries. The parcel
 * constructor reads the fields in the same order that writeToParcel writes them (uid, title,
 * thumb), and CREATOR rebuilds instances from that stream.
 */
package com.yy.share;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareDescInfo implements Parcelable {

    public long uid;
    public String title;
    public String thumb;

    public ShareDescInfo(){
    }

    /**
     * The read order must match writeToParcel exactly, because reordering either side shifts every
     * later field.
     */
    protected ShareDescInfo(Parcel in) {
        uid = in.readLong();
        title = in.readString();
        thumb = in.readString();
    }

    public static final Creator<ShareDescInfo> CREATOR = new Creator<ShareDescInfo>() {
        @Override
        public ShareDescInfo createFromParcel(Parcel in) {
            return new ShareDescInfo(in);
        }

        @Override
        public ShareDescInfo[] newArray(int size) {
            return new ShareDescInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeString(title);
        dest.writeString(thumb);
    }
}
