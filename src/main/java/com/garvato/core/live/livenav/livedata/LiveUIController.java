/*
 * Parcelable pair of an item key and an int switch value. The Parcel constructor reads a string
 * then an int, the same order writeToParcel writes them, so changing one side alone corrupts
 * unparcelling.
 */
package com.garvato.core.live.livenav.livedata;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveUIController implements Parcelable {

    public String itemKey;
    public int switchs;

    public LiveUIController() {

    }

    public LiveUIController(Parcel in) {
        itemKey = in.readString();
        switchs = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemKey);
        dest.writeInt(switchs);
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel. It delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<LiveUIController> CREATOR = new Parcelable.Creator<LiveUIController>() {
        @Override
        public LiveUIController createFromParcel(Parcel in) {
            return new LiveUIController(in);
        }

        @Override
        public LiveUIController[] newArray(int size) {
            return new LiveUIController[size];
        }
    };


    @Override
    public String toString() {
        return "LiveUIController{" +
                "itemKey='" + itemKey + '\'' +
                ", switchs='" + switchs + '\'' +
                '}';
    }
}
