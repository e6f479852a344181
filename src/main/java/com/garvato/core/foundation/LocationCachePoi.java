/*
 * One nearby place name with its rank, made parcelable so it can travel inside LocationCache's
 * typed list.
 */
package com.garvato.core.foundation;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationCachePoi implements Parcelable {

    /**
     * 附近地理信息
     */
    public String mName;

    /**
     * 等级
     */
    public double mRank;

    public LocationCachePoi() {

    }


    /**
     * Reads the name and then the rank, matching the order used by writeToParcel.
     */
    protected LocationCachePoi(Parcel in) {
        mName = in.readString();
        mRank = in.readDouble();
    }

    /**
     * LocationCache uses this through createTypedArrayList to rebuild the list's elements.
     */
    public static final Creator<LocationCachePoi> CREATOR = new Creator<LocationCachePoi>() {
        @Override
        public LocationCachePoi createFromParcel(Parcel in) {
            return new LocationCachePoi(in);
        }

        @Override
        public LocationCachePoi[] newArray(int size) {
            return new LocationCachePoi[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeDouble(mRank);
    }

    @Override
    public String toString() {
        return "LocationCachePoi{" + "mName='" + mName + ",mRank='" + mRank + '}';
    }

}
