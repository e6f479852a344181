/*
 * Groups tile entities under an integer sign. A sign equal to TITLE_SIGN_FLAG (-1) marks a title
 * group. filterSubContent returns a new list of the contents that are not title-button tiles and
 * leaves contents unchanged. Parceling goes through BaseEntity via the protected constructor and
 * CREATOR.
 */
package com.heytap.longvideo.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SignGroupEntity extends BaseEntity {
    public static final int TITLE_SIGN_FLAG = -1;

    public int sign;
    public List<SignContentEntity> contents;

    public boolean checkIsTitleSign() {
        return TITLE_SIGN_FLAG == sign;
    }

    /**
     * A null contents gives an empty list, not null. Each entry must be non-null, because
     * checkIsTitleContent is called on every element.
     */
    public List<SignContentEntity> filterSubContent() {
        List<SignContentEntity> list = new ArrayList<>();
        if (contents != null) {
            for (SignContentEntity entity : contents) {
                if (!entity.checkIsTitleContent()) {
                    list.add(entity);
                }
            }
        }
        return list;
    }

    public SignGroupEntity() {
    }

    protected SignGroupEntity(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<SignGroupEntity> CREATOR
            = new Parcelable.Creator<SignGroupEntity>() {
        @Override
        public SignGroupEntity createFromParcel(Parcel source) {
            return new SignGroupEntity(source);
        }

        @Override
        public SignGroupEntity[] newArray(int size) {
            return new SignGroupEntity[size];
        }
    };
}
