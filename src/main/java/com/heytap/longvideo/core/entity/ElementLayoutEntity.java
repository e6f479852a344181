/*
 * Layout description for one element: a frame int array and a list of LayoutItemEntity children,
 * both public fields. Parcelable support runs through BaseEntity, and CREATOR rebuilds an instance
 * via the protected constructor.
 */
package com.heytap.longvideo.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.heytap.longvideo.common.entity.BaseEntity;

import java.util.List;

public class ElementLayoutEntity extends BaseEntity {

    public static final Parcelable.Creator<ElementLayoutEntity> CREATOR = new Parcelable.Creator<ElementLayoutEntity>() {
        @Override
        public ElementLayoutEntity createFromParcel(Parcel source) {
            return new ElementLayoutEntity(source);
        }

        @Override
        public ElementLayoutEntity[] newArray(int size) {
            return new ElementLayoutEntity[size];
        }
    };

    /**
     * Only calls super(in), so frame and items stay null after unparceling unless assigned later.
     */
    protected ElementLayoutEntity(Parcel in) {
        super(in);
    }

    public int[] frame;
    public List<LayoutItemEntity> items;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adds nothing of its own to the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
