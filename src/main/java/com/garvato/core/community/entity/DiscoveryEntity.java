/*
 * Wraps a list of Modules entries so the whole list can be passed through an Android Parcel. The
 * Parcel constructor fills the list with readTypedList, which mirrors writeTypedList in
 * writeToParcel, so both sides must keep using Modules and its CREATOR.
 */
package com.garvato.core.community.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryEntity implements Parcelable {
    public List<Modules> modules = new ArrayList<Modules>();

    public DiscoveryEntity() {
        modules = new ArrayList<>();
    }

    public DiscoveryEntity(Parcel in) {
        // Reads into the list already created by the field initializer, because readTypedList
        // needs an existing target list rather than creating one.
        in.readTypedList(modules, Modules.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(modules);
    }

    public static final Creator<DiscoveryEntity> CREATOR = new Creator<DiscoveryEntity>() {
        @Override
        public DiscoveryEntity createFromParcel(Parcel source) {
            return new DiscoveryEntity(source);
        }

        @Override
        public DiscoveryEntity[] newArray(int size) {
            return new DiscoveryEntity[size];
        }
    };
}
