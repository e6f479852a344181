package com.heytap.longvideo.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of long video's entities. It writes nothing to a parcel itself: each subclass reads and
 * writes its own fields, and the parcel constructor accepts null for the no-argument path.
 */
public class BaseEntity implements Parcelable {

    public BaseEntity() {
    }

    protected BaseEntity(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
