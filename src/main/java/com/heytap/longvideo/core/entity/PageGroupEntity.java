/*
 * Holds a group's list of page tabs, where each nested PageEntity describes one tab's link, type,
 * title and display flags and can be passed through a Parcel.
 */
package com.heytap.longvideo.core.entity;

import android.os.Parcel;

import com.heytap.longvideo.common.entity.BaseEntity;

import java.util.List;

public class PageGroupEntity extends BaseEntity {

    public PageGroupEntity(Parcel in) {
        super(in);
    }

    public List<PageEntity> pages;

    /**
     * 页签
     */
    public static class PageEntity extends BaseEntity {

        public static final int SHOW_TYPE_SHOW = 1;
        public static final int SHOW_TYPE_HIDE = 0;
        public String pageId;  //页面ID
        public int linkType;
        public String linkValue;
        public String pageType;
        public boolean filterFlag;
        public String filterLinkValue;
        public String title;
        public int canUserResort; // 1是 0 否
        public int isDefault;  //默认项 1默认开启 0不默认开启
        public int isShow;  //  1显示 0不显示
        public String position;

        public PageEntity(String linkValue, String title) {
            super(null);
            this.linkValue = linkValue;
            this.title = title;
        }

        public PageEntity() {
            super(null);
        }

        /**
         * Reads linkType, linkValue, pageType and title in the same order writeToParcel writes
         * them; the other fields are not carried through the parcel, so a change to either method
         * needs a matching change to the other.
         */
        protected PageEntity(Parcel in) {
            super(in);
            linkType = in.readInt();
            linkValue = in.readString();
            pageType = in.readString();
            title = in.readString();
        }

        public boolean checkCanShowPage() {
            // Only an isShow of exactly 1 shows the tab; any other value hides it.
            return 1 == isShow;
        }

        public boolean checkIsHtml5() {
            // Link type 12 marks the tab as an HTML5 page.
            return 12 == linkType;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(linkType);
            dest.writeString(linkValue);
            dest.writeString(pageType);
            dest.writeString(title);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PageEntity> CREATOR = new Creator<PageEntity>() {
            @Override
            public PageEntity createFromParcel(Parcel in) {
                return new PageEntity(in);
            }

            @Override
            public PageEntity[] newArray(int size) {
                return new PageEntity[size];
            }
        };
    }
}
