/*
 * Holds the replay list returned when a broadcast ends for the day and passes it between Android
 * components as a Parcelable. The outer object writes only the typed list. The nested
 * LeaveReplayPageInfo serializes its twelve fields in a fixed order that its parcel constructor
 * mirrors, and its CREATOR is what readTypedList uses to rebuild each entry. Entries compare and
 * hash only by liveId, so collection lookups treat records with the same liveId as one replay.
 */
package com.garvato.core.mobilelive;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日下播时的回放返回接口的数据结构
 *
 */

public class LeaveReplayInfo implements Parcelable {
    /** 录播列表 */
    public List<LeaveReplayPageInfo> replayList = new ArrayList<LeaveReplayPageInfo>();

    /**
     * Replaces the field-initialized list with a new empty one, so the parcel constructor always
     * has a non-null list to fill.
     */
    public LeaveReplayInfo() {
        this.replayList = new ArrayList<LeaveReplayPageInfo>();
    }

    /**
     * this() must run before readTypedList, which adds into the existing list rather than creating
     * one.
     */
    public LeaveReplayInfo(Parcel in) {
        this();
        in.readTypedList(replayList, LeaveReplayInfo.LeaveReplayPageInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is the only state written, so a LeaveReplayInfo parcel holds nothing but the
        // typed list.
        dest.writeTypedList(replayList);
    }

    /**
     * One replay entry; the same fields as the anchor replay record except for the vr type field.
     */
    public static class LeaveReplayPageInfo implements Parcelable {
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

        public LeaveReplayPageInfo() {
        }

        /**
         * Read order must match writeToParcel: recordViewer comes right after guestCount, and
         * liveId is the final value. A field added on one side only corrupts every value read
         * after it.
         */
        public LeaveReplayPageInfo(Parcel in) {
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
            // liveId is the last value written, so any new field goes after it on both sides.
            dest.writeString(liveId);

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by the outer class's readTypedList to build each entry from the parcel.
         */
        public static final Creator<LeaveReplayPageInfo> CREATOR = new Creator<LeaveReplayPageInfo>() {
            @Override
            public LeaveReplayPageInfo createFromParcel(Parcel in) {
                return new LeaveReplayPageInfo(in);
            }

            @Override
            public LeaveReplayPageInfo[] newArray(int size) {
                return new LeaveReplayPageInfo[size];
            }
        };

        @Override
        public boolean equals(Object o) {
            // Equality rests on liveId alone; other fields such as title or times are ignored, and
            // two null liveIds compare equal.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            LeaveReplayPageInfo that = (LeaveReplayPageInfo) o;

            if (liveId != null ? !liveId.equals(that.liveId) : that.liveId != null) return false;

            return true;
        }

        /**
         * Derived from liveId alone, matching equals. A null liveId gives 0.
         */
        @Override
        public int hashCode() {
            int result = liveId != null ? liveId.hashCode() : 0;
            return result;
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
        // Prints the list through each entry's own toString.
        return "[ " + "replayList = " + replayList + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds LeaveReplayInfo through the parcel constructor.
     */
    public static final Creator<LeaveReplayInfo> CREATOR = new Creator<LeaveReplayInfo>() {
        @Override
        public LeaveReplayInfo createFromParcel(Parcel in) {
            return new LeaveReplayInfo(in);
        }

        @Override
        public LeaveReplayInfo[] newArray(int size) {
            return new LeaveReplayInfo[size];
        }
    };
}
