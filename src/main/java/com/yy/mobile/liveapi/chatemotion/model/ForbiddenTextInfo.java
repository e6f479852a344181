/*
 * Holds the forbidden-text state of one uid inside a top and sub sid: a disabled flag and an int
 * type. toString formats all five fields into one bracketed line.
 */
package com.yy.mobile.liveapi.chatemotion.model;

public class ForbiddenTextInfo {
    public long mTopSid;
    public long mSubSid;
    public long mUid;
    public boolean disabled;
    public int mType;

    public ForbiddenTextInfo(long topSid, long subSid, long uid, boolean isDisable, int type) {
        this.mTopSid = topSid;
        this.mSubSid = subSid;
        this.mUid = uid;
        this.disabled = isDisable;
        this.mType = type;
    }

    public String toString() {
        return "[ForbbiddenTextInfo]={mTopSid=" + this.mTopSid + ", mSubSid=" + this.mSubSid + ", mUid=" + this.mUid + ", mDisable=" + this.disabled + ", mType" + this.mType + "+}";
    }
}
