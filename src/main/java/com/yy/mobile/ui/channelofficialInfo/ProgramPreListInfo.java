/*
 * Wraps a list of preview items so the whole list can travel in a Parcel. It writes the list with
 * writeTypedList and reads it back with readTypedList through each item's CREATOR.
 */
package com.yy.mobile.ui.channelofficialInfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 *
 * 频道节目预告
 *
 */
public class ProgramPreListInfo implements Parcelable {
    public ArrayList<ProgramPreItemInfo> data = new ArrayList<ProgramPreItemInfo>();

    public ProgramPreListInfo (Parcel p) {
        // Reads into the list created by the field initializer, which is already set when the
        // constructor body runs.
        p.readTypedList(data, ProgramPreItemInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // must match readTypedList in the constructor
        p.writeTypedList(data);
    }

    public static final Parcelable.Creator<ProgramPreListInfo> CREATOR = new Parcelable.Creator<ProgramPreListInfo>() {

        @Override
        public ProgramPreListInfo createFromParcel(Parcel p) {
            return new ProgramPreListInfo(p);
        }

        @Override
        public ProgramPreListInfo[] newArray(int size) {
            return new ProgramPreListInfo[size];
        }

    };
}
