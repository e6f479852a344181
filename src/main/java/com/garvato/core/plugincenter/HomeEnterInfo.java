/*
 * Holds a home entry section: a link, label and icon for its more button plus a list of entry
 * items. Only the items are Parcelable; each carries a hadInsert flag that resetInsertSates clears
 * across the list.
 */
package com.garvato.core.plugincenter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeEnterInfo {

    public String moreUrl = "";//跳转更多
    public String moreText = "";//更多 文本
    public String moreIcon = "";//更多 icon
    public List<HomeEnterItemInfo> items;


    /**
     * Marks every item as not yet inserted; does nothing when items is null.
     */
    public void resetInsertSates() {
        if (items != null) {
            for (HomeEnterItemInfo item : items) {
                item.hadInsert = false;
            }
        }
    }

    public static class HomeEnterItemInfo implements Parcelable {
        public String id = "";
        public String name = "";
        public int type;
        public int subType;
        public int moduleId;
        public int sort;
        public String thumb = "";
        public String url = "";
        /**
         * Carried through parceling and reset by resetInsertSates.
         */
        public boolean hadInsert = false;

        @Override
        public String toString() {
            return "HomeEnterItemInfo{" +
                    ", id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", type=" + type +
                    ", subType=" + subType +
                    ", moduleId=" + moduleId +
                    ", sort=" + sort +
                    ", thumb='" + thumb + '\'' +
                    ", actionUrl='" + url + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here must match the Parcel constructor exactly, since a Parcel stores
            // values without names.
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.type);
            dest.writeInt(this.subType);
            dest.writeInt(this.moduleId);
            dest.writeInt(this.sort);
            dest.writeString(this.thumb);
            dest.writeString(this.url);
            // The boolean travels as a byte, 1 for true; reading treats any nonzero byte as true.
            dest.writeByte(this.hadInsert ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads fields back in the order writeToParcel wrote them; protected, so outside callers
         * go through CREATOR.
         */
        protected HomeEnterItemInfo(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.type = in.readInt();
            this.subType = in.readInt();
            this.moduleId = in.readInt();
            this.sort = in.readInt();
            this.thumb = in.readString();
            this.url = in.readString();
            this.hadInsert = in.readByte() != 0;
        }

        /**
         * Required by Parcelable for rebuilding items and arrays from a Parcel.
         */
        public static final Parcelable.Creator<HomeEnterItemInfo> CREATOR = new Parcelable.Creator<HomeEnterItemInfo>() {

            @Override
            public HomeEnterItemInfo createFromParcel(Parcel source) {
                return new HomeEnterItemInfo(source);
            }

            @Override
            public HomeEnterItemInfo[] newArray(int size) {
                return new HomeEnterItemInfo[size];
            }
        };
    }
}
