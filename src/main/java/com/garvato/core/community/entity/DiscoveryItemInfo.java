/*
 * Holds a string key and an int switchs value that can be passed in a Parcel. The Parcel
 * constructor reads the string first and then the int, the same order writeToParcel writes them,
 * so the two must change together.
 */
package com.garvato.core.community.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscoveryItemInfo implements Parcelable {
    public String itemKey;
    public int switchs;

    public DiscoveryItemInfo() {
    }

    DiscoveryItemInfo(Parcel in) {
        itemKey = in.readString();
        switchs = in.readInt();
    }

    @Override
    public String toString() {
        return "[ItemName = " + itemKey + "value = " + switchs + " ]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(itemKey);
        out.writeInt(switchs);
    }

    public static final Creator<DiscoveryItemInfo> CREATOR = new Creator<DiscoveryItemInfo>() {
        @Override
        public DiscoveryItemInfo createFromParcel(Parcel source) {
            return new DiscoveryItemInfo(source);
        }

        @Override
        public DiscoveryItemInfo[] newArray(int size) {
            return new DiscoveryItemInfo[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        DiscoveryItemInfo that = (DiscoveryItemInfo) obj;

        // Only itemKey decides equality, so two entries with the same key but different switchs
        // values are equal; in a HashSet the second one is treated as a duplicate. A null key
        // equals only another null key.
        return itemKey == null ? that.itemKey == null : itemKey.equals(that.itemKey);

    }

    @Override
    public int hashCode() {
        // Hashes itemKey alone to stay consistent with equals; a null key gives 0.
        return itemKey == null ? 0 : itemKey.hashCode();
    }
}
