/*
 * Holds one page of an anchor's replay list and carries it between Android components as a
 * Parcelable. The outer object stores paging flags plus a list of AnchorReplayPageInfo records,
 * and it writes that list with writeTypedList. The nested class's CREATOR rebuilds the records on
 * the reading side. Each record's parcel constructor must read fields in exactly the order
 * writeToParcel writes them. Records compare and hash by liveId alone, so list operations that
 * rely on equals, such as contains or remove, treat two entries with the same liveId as the same
 * replay.
 */
package com.garvato.core.mobilelive;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播回放列表接口的数据结构
 *
 */

public class AnchorReplayInfo implements Parcelable {
    /** 是否最后页 */
    public int isLastPage;
    /** 录播列表 */
    public List<AnchorReplayPageInfo> replayList = new ArrayList<AnchorReplayPageInfo>();

    /** 页码 */
    public int page;

    /**
     * replayList also has a field initializer, so this replaces it with a fresh empty list; the
     * parcel constructor relies on that non-null list.
     */
    public AnchorReplayInfo() {
        this.replayList = new ArrayList<AnchorReplayPageInfo>();
    }

    /**
     * Reads in the same order writeToParcel writes: isLastPage, then page, then the typed list.
     * Reordering either side shifts every later value.
     */
    public AnchorReplayInfo(Parcel in) {
        this();
        isLastPage = in.readInt();
        page = in.readInt();
        // readTypedList appends into the existing list, which is why this() runs first to supply
        // an empty one.
        in.readTypedList(replayList, AnchorReplayInfo.AnchorReplayPageInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isLastPage);
        dest.writeInt(page);
        dest.writeTypedList(replayList);
    }

    /**
     * One replay entry in the list; serialized field by field, not by reflection.
     */
    public static class AnchorReplayPageInfo implements Parcelable {
        /**
         * 用户id *
         */
        public long anchorUid;

        /**
         * 票数 *
         */
        public int ballotCount;

        /**
         * 嘉宾数量(没有为0) *
         */
        public int guestCount;

        /**
         * 地点 *
         */
        public String location;

        /**
         * 直播标题 *
         */
        public String title;

        /**
         * 开始时间
         */
        public long startTime;

        /**
         * 结束时间
         */
        public long endTime;

        /**
         * 视频地址
         */
        public String videoUrl;

        /**
         * 直播截图地址
         */
        public String imageUrl;

        /**
         * 流是否可播放
         */
        public int flag;

        /**
         * 录播id
         */
        public String liveId;
        /**
         * 录播观看数量
         */
        public int recordViewer;

        /***
         * 类型：普通或 Vr 录播视频
         *
         */
        public int vr;

        public AnchorReplayPageInfo() {
        }

        /**
         * recordViewer is read fourth, after guestCount and not in declaration order, because
         * writeToParcel writes it there. Any new field must be added at the same position in both
         * methods.
         */
        public AnchorReplayPageInfo(Parcel in) {
            anchorUid = in.readLong();
            ballotCount = in.readInt();
            guestCount = in.readInt();
            recordViewer = in.readInt();
            location = in.readString();
            title = in.readString();
            startTime = in.readLong();
            endTime = in.readLong();
            videoUrl = in.readString();
            imageUrl = in.readString();
            flag = in.readInt();
            liveId = in.readString();
            vr = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(anchorUid);
            dest.writeInt(ballotCount);
            dest.writeInt(guestCount);
            dest.writeInt(recordViewer);
            dest.writeString(location);
            dest.writeString(title);
            dest.writeLong(startTime);
            dest.writeLong(endTime);
            dest.writeString(videoUrl);
            dest.writeString(imageUrl);
            dest.writeInt(flag);
            dest.writeString(liveId);
            // vr is written last, so a reader that stops after liveId would still line up for the
            // earlier fields.
            dest.writeInt(vr);

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Required by readTypedList in the outer class to build each element from the parcel.
         */
        public static final Creator<AnchorReplayPageInfo> CREATOR = new Creator<AnchorReplayPageInfo>() {
            @Override
            public AnchorReplayPageInfo createFromParcel(Parcel in) {
                return new AnchorReplayPageInfo(in);
            }

            @Override
            public AnchorReplayPageInfo[] newArray(int size) {
                return new AnchorReplayPageInfo[size];
            }
        };

        @Override
        public boolean equals(Object o) {
            // Only liveId decides equality: two entries with the same liveId are equal even if
            // every other field differs, and two entries whose liveId is null are also equal.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            AnchorReplayPageInfo that = (AnchorReplayPageInfo) o;

            if (liveId != null ? !liveId.equals(that.liveId) : that.liveId != null) return false;

            return true;
        }

        /**
         * Uses the hash of liveId, or 0 when liveId is null, to match equals.
         */
        @Override
        public int hashCode() {
            return liveId != null ? liveId.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "MobileLiveInfo{" +
                "ballotCount=" + ballotCount +
                ", guestCount=" + guestCount +
                ", anchorUid=" + anchorUid +
                ", title=" + title +
                ", videoUrl=" + videoUrl +
                ", guestCount=" + guestCount +
                ", imageUrl='" + imageUrl + '\'' +
                ", liveId=" + liveId +
                ", location='" + location + '\'' +
                ", recordViewer='" + recordViewer + '\'' +
                '}';
        }
    }

    @Override
    public String toString() {
        return "[ " + "isLastPage = " + isLastPage + ", replayList = " + replayList + ", page = " +
            page + "]";
    }

    /**
     * Treats page number 1 as the first page; a page value of 0 therefore does not count as first.
     */
    public boolean isFirstPage() {
        return this.page == 1;
    }

    /**
     * isLastPage is an int flag: only the value 1 means last, and any other value, such as 0 or 2,
     * means more pages follow.
     */
    public boolean isLastPage() {
        return this.isLastPage == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets a Parcel or Bundle rebuild AnchorReplayInfo via the parcel constructor.
     */
    public static final Creator<AnchorReplayInfo> CREATOR = new Creator<AnchorReplayInfo>() {
        @Override
        public AnchorReplayInfo createFromParcel(Parcel in) {
            return new AnchorReplayInfo(in);
        }

        @Override
        public AnchorReplayInfo[] newArray(int size) {
            return new AnchorReplayInfo[size];
        }
    };
}
