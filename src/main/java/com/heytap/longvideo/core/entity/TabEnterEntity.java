/*
 * Carries a tab's title and related page id, set by the public constructor, plus public fields for
 * the tab's site and show timing that other code reads and updates directly; it extends BaseEntity
 * and joins Android's Parcelable mechanism through a Parcel constructor and CREATOR.
 */
package com.heytap.longvideo.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.heytap.longvideo.common.entity.BaseEntity;

public class TabEnterEntity extends BaseEntity {

    /**
     * tab 标题
     */
    public String title;
    public String relatedPageID;


    /**
     * 记录tabSite
     */
    public int tabSite;
    /**
     * 首次显示的时间
     */
    public long startShowTime;
    /**
     * 上次是否显示
     */
    public boolean lastIsShow;

    /**
     * 当前停留显示时间
     */
    public long showTime;

    /**
     * Sets only title and relatedPageID; tabSite, the two times and lastIsShow start at 0 and
     * false.
     */
    public TabEnterEntity(String title,String relatedPageID) {
        this.title = title;
        this.relatedPageID = relatedPageID;
    }

    /**
     * Reading from the Parcel is left to BaseEntity; this class reads none of its own fields here.
     */
    protected TabEnterEntity(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Rebuilds instances through the Parcel constructor and sizes arrays for Android's Parcelable
     * machinery.
     */
    public static final Parcelable.Creator<TabEnterEntity> CREATOR = new Parcelable.Creator<TabEnterEntity>() {
        @Override
        public TabEnterEntity createFromParcel(Parcel in) {
            return new TabEnterEntity(in);
        }

        @Override
        public TabEnterEntity[] newArray(int size) {
            return new TabEnterEntity[size];
        }
    };
}
