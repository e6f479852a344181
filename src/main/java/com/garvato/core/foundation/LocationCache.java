/*
 * Holds one resolved location, with its address parts, coordinates, type, time text, error fields
 * and a list of nearby places, and moves it across Android Parcels. The Parcel constructor reads
 * the fields in exactly the order writeToParcel writes them, and Android uses CREATOR to rebuild
 * instances. isValid treats a location as usable based on its city alone.
 */
package com.garvato.core.foundation;

import android.os.Parcel;
import android.os.Parcelable;

import com.yy.mobile.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class LocationCache implements Parcelable {
    public String addr;
    public String country;
    public String province;
    public String city;
    public String district;
    public String street;
    /**
     * Plain doubles, so an unset coordinate reads as 0.0.
     */
    public double latitude;
    public double longitude;
    public int type;
    public String timeStr;
    public int errorCode;
    public int errormsg;

    /**
     * 最近使用的locationCachePoisList
     */
    public String latelyLocationCachePoisName;

    /**
     * Starts empty for new instances; the Parcel constructor replaces it with the list read from
     * the parcel.
     */
    public List<LocationCachePoi> locationCachePoisList = new ArrayList<LocationCachePoi>();


    public LocationCache() {

    }

    /**
     * Depends only on city, checked through StringUtils2.empty; coordinates and all other fields
     * play no part.
     */
    public boolean isValid() {
        return !StringUtils2.empty(city);
    }

    /**
     * Read order must match writeToParcel field for field: six strings, two doubles, an int, a
     * string, two ints, a string, then the typed list. A change to one side must also be made to
     * the other.
     */
    protected LocationCache(Parcel in) {
        addr = in.readString();
        country = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        street = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        type = in.readInt();
        timeStr = in.readString();
        errorCode = in.readInt();
        errormsg = in.readInt();
        latelyLocationCachePoisName = in.readString();
        // Uses LocationCachePoi.CREATOR to rebuild each element that writeTypedList wrote.
        locationCachePoisList = in.createTypedArrayList(LocationCachePoi.CREATOR);
    }

    /**
     * Android looks up this public static field by name to recreate instances from a Parcel.
     */
    public static final Creator<LocationCache> CREATOR = new Creator<LocationCache>() {
        @Override
        public LocationCache createFromParcel(Parcel in) {
            return new LocationCache(in);
        }

        @Override
        public LocationCache[] newArray(int size) {
            return new LocationCache[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addr);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(street);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(type);
        dest.writeString(timeStr);
        dest.writeInt(errorCode);
        dest.writeInt(errormsg);
        dest.writeString(latelyLocationCachePoisName);
        dest.writeTypedList(locationCachePoisList);
    }

    @Override
    public String toString() {
        return "LocationCache{" + "addr='" + addr + '\'' + ", country='" + country + '\'' + ", province='" + province + '\'' + ", city='" + city + '\'' + ", district='" + district + '\'' + ", street='" + street + '\'' + ", latitude='" + latitude + '\'' + ", longitude='" + longitude + '\'' + ", type='" + type + '\'' + ", timeStr='" + timeStr + '\'' + ", errorCode='" + errorCode + '\'' + ", errormsg='" + errormsg + '\'' + ", latelyLocationCachePoisName='" + latelyLocationCachePoisName + '\'' + ", locationCachePoisList='" + locationCachePoisList + '\'' + '}';
    }

}
