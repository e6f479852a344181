/*
 * Describes a sound effect item that can travel through a Parcel. Only name, url and isNew are
 * written and read back, so isPlaying, filePath, urlMd5 and state return to their defaults on the
 * receiving side. Equality and hashing use name and url only.
 */
package com.garvato.core.mobilelive;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class MobileLiveSoundEffectInfo implements Parcelable {
    public String name;
    public String url;
    public int isNew;
    public boolean isPlaying = false;
    public String filePath = "";
    public String urlMd5 = "";
    //是否下载
    public boolean state = false;

    public MobileLiveSoundEffectInfo() {
    }

    /**
     * Reads in the same order writeToParcel writes: name, url, isNew; changing one order without
     * the other corrupts the fields.
     */
    public MobileLiveSoundEffectInfo(Parcel parcel) {
        this();
        name = parcel.readString();
        url = parcel.readString();
        isNew = parcel.readInt();
    }

    public static final Parcelable.Creator<MobileLiveSoundEffectInfo> CREATOR = new Parcelable.Creator<MobileLiveSoundEffectInfo>() {
        @Override
        public MobileLiveSoundEffectInfo createFromParcel(Parcel p1) {
            return new MobileLiveSoundEffectInfo(p1);
        }

        @Override
        public MobileLiveSoundEffectInfo[] newArray(int p1) {
            return new MobileLiveSoundEffectInfo[p1];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p1, int p2) {
        p1.writeString(name);
        p1.writeString(url);
        p1.writeInt(isNew);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MobileLiveSoundEffectInfo))
            return false;
        // Items are equal when names and urls match; TextUtils.equals treats two null urls as
        // equal.
        if (name.equals(((MobileLiveSoundEffectInfo) o).name)
                && TextUtils.equals(url, ((MobileLiveSoundEffectInfo) o).url)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals with null counted as 0, so equal items hash alike,
        // e.g. null name and null url give 31 * 0 + 0 = 0.
        int result = name == null ? 0 : name.hashCode();
        return 31 * result + (url == null ? 0 : url.hashCode());
    }

    @Override
    public String toString() {
        return "[ name = " + name + ", url = " + url + ", isNew = " + isNew + "]";
    }
}
