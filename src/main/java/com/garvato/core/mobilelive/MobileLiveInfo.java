/*
 * Holds the state of one mobile live broadcast as public mutable fields that callers read and
 * write directly. toString lists the fields for logs, and reset returns most of them to empty
 * values so one object can be reused.
 */
package com.garvato.core.mobilelive;

import com.yy.mobile.util.log.MLog;

import java.io.Serializable;

/**
 * 手机开播信息类
 */
public class MobileLiveInfo implements Serializable{
    private static final String TAG = "MobileLiveInfo";

    public static enum State {
        Unknown,
        Live,
        LiveEnd,
        Failed;
    }

    public static enum StreamType {
        Unknown,
        MobileLive,     //手机开播
        PCLive;         //电脑开播
    }

    public State state = State.Unknown;

    public boolean isAnchor = false;

    public long anchorUid;

    public long cid;

    public long timeLength;

    public long heartCount;

    public long guestCount;

    public String programId;

    public long start;

    /**
     * Has no initializer, so it is null on a new object and becomes StreamType.Unknown only after
     * reset.
     */
    public StreamType streamType;

    public long authCid;

    /**
     * Defaults to true, and reset never touches it, so a reused object keeps whatever value was
     * last set.
     */
    public boolean recordFlag = true;

    public int recorddelay;

    public int recordseconds;

    public String horizontalStreamMeta;

    public String verticalStreamMeta;

    public String location;

    public String title;

    public long liveStartTime;

    /**
     * Includes every field; the string fields, and also liveStartTime, are wrapped in single
     * quotes.
     */
    @Override
    public String toString() {
        return "MobileLiveInfo{" +
                "state=" + state +
                ", isAnchor=" + isAnchor +
                ", anchorUid=" + anchorUid +
                ", cid=" + cid +
                ", timeLength=" + timeLength +
                ", heartCount=" + heartCount +
                ", guestCount=" + guestCount +
                ", programId='" + programId + '\'' +
                ", start=" + start +
                ", streamType=" + streamType +
                ", authCid=" + authCid +
                ", recordFlag=" + recordFlag +
                ", recorddelay=" + recorddelay +
                ", recordseconds=" + recordseconds +
                ", horizontalStreamMeta='" + horizontalStreamMeta + '\'' +
                ", verticalStreamMeta='" + verticalStreamMeta + '\''+
                ", liveStartTime='" + liveStartTime + '\''+
                ", location='" + location + '\''+
                ", title='" + title + '\'' +
                '}';
    }

    /**
     * 重置数据
     */
    public void reset(){
        MLog.info(TAG,"reset");
        state = State.Unknown;
        streamType = StreamType.Unknown;
        isAnchor = false;
        anchorUid = 0;
        cid = 0;
        authCid = 0;
        timeLength = 0;
        heartCount = 0;
        guestCount = 0;
        // location and title become empty strings, while horizontalStreamMeta and
        // verticalStreamMeta become null. programId, recordFlag and liveStartTime are left
        // unchanged.
        location = "";
        title = "";
        // start goes to -1 rather than 0, unlike the other numeric fields reset here.
        start = -1;
        horizontalStreamMeta = null;
        verticalStreamMeta = null;
        recorddelay=0;
        recordseconds=0;
    }
}
