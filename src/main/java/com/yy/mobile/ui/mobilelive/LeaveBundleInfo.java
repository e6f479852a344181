/*
 * Carries the details of a mobile live session the user is leaving from the screen that builds it
 * to whoever reads it. The constructor fixes only anchorId. Each setter fills one group of related
 * fields and returns this, so a caller can chain calls such as new
 * LeaveBundleInfo(id).setLiveInfo(...).setType(...). The setters can be called in any order and
 * any of them can be skipped, so unset numbers stay 0 and unset flags stay false.
 */
package com.yy.mobile.ui.mobilelive;

import com.google.gson.annotations.SerializedName;

public class LeaveBundleInfo {

    public boolean isIntentReplay = false;
    public long praiseNum;
    public long guestNum;
    public long followNum;
    public long timeLength;

    public long anchorId;

    /**
     * String fields start as empty strings rather than null, so an instance whose setters were
     * never called prints empty text in toString. A setter that is passed null still stores null.
     */
    public String replayId = "";
    public String playUrl = "";
    public String bgImgUrl = "";

    public String mobileLiveTitle = "";
    public String title = "";
    public String errorMsg = "";

    public boolean isLiveTurn = false;
    /**
     * Gson reads and writes this field under the JSON key LeaveType, while every other field uses
     * its Java name.
     */
    @SerializedName("LeaveType")
    public int leaveType;

    public long tid;
    public long sid;
    public long timeStart;
    public boolean isLandscape = false;
    public long descantTopSid;
    public long descantSubSid;
    public boolean isKickOff = false;
    public boolean isPricyReason = false;

    /**
     * Neither errorMsg nor this flag has a setter, so callers assign them directly on the public
     * field.
     */
    public boolean isShowKnowDialog = false;

    public LeaveBundleInfo(long anchorId) {
        this.anchorId = anchorId;
    }


    /**
     * The guanzhuNum argument is stored in followNum. All five values are overwritten together, so
     * a partial update must pass the old values back in.
     */
    public LeaveBundleInfo setLiveInfo(long praiseNum, long guestNum, long guanzhuNum, long timeStart, long timeLength) {
        this.praiseNum = praiseNum;
        this.guestNum = guestNum;
        this.followNum = guanzhuNum;
        this.timeStart = timeStart;
        this.timeLength = timeLength;
        return this;
    }

    public LeaveBundleInfo setText(String title, String mobileLiveTitle) {
        this.title = title;
        this.mobileLiveTitle = mobileLiveTitle;
        return this;
    }

    public LeaveBundleInfo setLiveSid(long tid, long sid) {
        this.tid = tid;
        this.sid = sid;
        return this;
    }

    public LeaveBundleInfo setType(boolean isLiveTurn, int leaveType) {
        this.isLiveTurn = isLiveTurn;
        this.leaveType = leaveType;
        return this;
    }

    public LeaveBundleInfo setLandscape(boolean isLandscape) {
        this.isLandscape = isLandscape;
        return this;
    }

    public LeaveBundleInfo setDescantSid(long topSid, long subSid) {
        this.descantTopSid = topSid;
        this.descantSubSid = subSid;
        return this;
    }

    public LeaveBundleInfo setReplayInfo(boolean isIntentReplay, String replayId, String playurl, String bgImgurl) {
        this.isIntentReplay = isIntentReplay;
        this.replayId = replayId;
        this.playUrl = playurl;
        this.bgImgUrl = bgImgurl;
        return this;
    }

    public LeaveBundleInfo setKickOff(boolean isKickOff, boolean isPricyReason) {
        this.isKickOff = isKickOff;
        this.isPricyReason = isPricyReason;
        return this;
    }

    /**
     * The builder output uses the label guanzhuNum for followNum and LeaveType for leaveType.
     */
    @Override
    public String toString() {
        return "MobileLiveLeaveBundleInfo{" +
                "isIntentReplay=" + isIntentReplay +
                ", praiseNum=" + praiseNum +
                ", guestNum=" + guestNum +
                ", guanzhuNum=" + followNum +
                ", timeLength=" + timeLength +
                ", anchorId=" + anchorId +
                ", replayId='" + replayId + '\'' +
                ", playurl='" + playUrl + '\'' +
                ", bgImgurl='" + bgImgUrl + '\'' +
                ", mobileLiveTitle='" + mobileLiveTitle + '\'' +
                ", title='" + title + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", isLiveTurn=" + isLiveTurn +
                ", LeaveType=" + leaveType +
                ", tid=" + tid +
                ", sid=" + sid +
                ", timeStart=" + timeStart +
                ", isLandscape=" + isLandscape +
                ", descantTopSid=" + descantTopSid +
                ", descantSubSid=" + descantSubSid +
                ", isKickOff=" + isKickOff +
                ", isPricyReason=" + isPricyReason +
                ", isShowKnowDialog=" + isShowKnowDialog +
                '}';
    }
}
