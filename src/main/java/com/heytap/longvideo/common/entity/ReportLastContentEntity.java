/*
 * Carries five string fields that describe a reported content item across Android Parcels.
 * writeToParcel writes modulePosition, elementCode, contentPosition, moduleType and pageId in that
 * order. The Parcel constructor reads them back in the same order, and CREATOR uses that
 * constructor to rebuild instances.
 */
package com.heytap.longvideo.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportLastContentEntity extends BaseEntity {
    public String modulePosition;
    public String elementCode;
    public String contentPosition;
    public String moduleType;
    public String pageId;

    public static final Parcelable.Creator<ReportLastContentEntity> CREATOR
            = new Parcelable.Creator<ReportLastContentEntity>() {
        @Override
        public ReportLastContentEntity createFromParcel(Parcel source) {
            return new ReportLastContentEntity(source);
        }

        @Override
        public ReportLastContentEntity[] newArray(int size) {
            return new ReportLastContentEntity[size];
        }
    };

    public ReportLastContentEntity() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. Moving one readString swaps values
     * between fields without any error, because all five fields are strings.
     */
    protected ReportLastContentEntity(Parcel in) {
        this.modulePosition = in.readString();
        this.elementCode = in.readString();
        this.contentPosition = in.readString();
        this.moduleType = in.readString();
        this.pageId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.modulePosition);
        dest.writeString(this.elementCode);
        dest.writeString(this.contentPosition);
        dest.writeString(this.moduleType);
        dest.writeString(this.pageId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
