/*
 * Describes one item inside an element layout: its index, a position array, a title type and three
 * showXWhenFocus values held as strings, all public fields. Parcelable support mirrors
 * ElementLayoutEntity.
 */
package com.heytap.longvideo.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.heytap.longvideo.common.entity.BaseEntity;

public class LayoutItemEntity extends BaseEntity {

    public String showTitleWhenFocus;
    public String showSubTitleWhenFocus;
    public String showBorderWhenFocus;
    public int index;
    public int[] position;
    public String titleType;

    public static final Parcelable.Creator<LayoutItemEntity> CREATOR = new Parcelable.Creator<LayoutItemEntity>() {
        @Override
        public LayoutItemEntity createFromParcel(Parcel source) {
            return new LayoutItemEntity(source);
        }

        @Override
        public LayoutItemEntity[] newArray(int size) {
            return new LayoutItemEntity[size];
        }
    };

    /**
     * Only calls super(in), so every field declared here keeps its default after unparceling: null
     * references and index 0.
     */
    protected LayoutItemEntity(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes none of this class's fields to the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
