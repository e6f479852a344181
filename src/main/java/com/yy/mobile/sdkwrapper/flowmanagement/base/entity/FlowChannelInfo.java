/*
 * Immutable value object holding a user id, top and sub channel ids and an aid. equals and
 * hashCode use all four fields. The three-argument constructor leaves aid at 0, so it equals a
 * four-argument instance built with aid 0.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.entity;

public class FlowChannelInfo {
    private long mUid;
    private long mTopSid;
    private long mSubSid;
    private long aid;

    public FlowChannelInfo(long uid, long topSid, long subSid) {
        this.mUid = uid;
        this.mTopSid = topSid;
        this.mSubSid = subSid;
    }

    public FlowChannelInfo(long uid, long topSid, long subSid, long aid) {
        this.mUid = uid;
        this.mTopSid = topSid;
        this.mSubSid = subSid;
        this.aid = aid;
    }

    public long getUid() {
        return mUid;
    }

    public long getTopSid() {
        return mTopSid;
    }

    public long getSubSid() {
        return mSubSid;
    }

    public long getAid() {
        return aid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        FlowChannelInfo that = (FlowChannelInfo) o;

        if (mUid != that.mUid) return false;
        if (mTopSid != that.mTopSid) return false;
        if (mSubSid != that.mSubSid) return false;
        return aid == that.aid;
    }

    @Override
    public int hashCode() {
        // Folds each long into an int by XOR-ing its high and low halves, then combines the four
        // with the multiplier 31, matching equals. For example, uid 1 with all other fields 0
        // gives 1, 31, 961 and then 29791.
        int result = (int) (mUid ^ (mUid >>> 32));
        result = 31 * result + (int) (mTopSid ^ (mTopSid >>> 32));
        result = 31 * result + (int) (mSubSid ^ (mSubSid >>> 32));
        result = 31 * result + (int) (aid ^ (aid >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "FlowChannelInfo{" +
                "mUid=" + mUid +
                ", mTopSid=" + mTopSid +
                ", mSubSid=" + mSubSid +
                ", mAid=" + aid +
                '}';
    }
}
