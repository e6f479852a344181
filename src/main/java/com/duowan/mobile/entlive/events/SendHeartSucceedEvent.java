/*
 * Immutable event carrying the result of a heart send: two uids and four counts, all set once by
 * the constructor and read directly from the public final fields.
 */
package com.duowan.mobile.entlive.events;

/**
 * Posted when hearts have been sent to an anchor.
 */
public class SendHeartSucceedEvent {
    public final long mAnchorUid;
    public final long mUid;
    public final int mConsumedHeartNum;
    public final int mFansHeartNum;
    public final int mIdolHeartNum;
    public final int mIdolFansNum;

    /**
     * The two longs come first and the four ints follow in field order, so swapped int arguments
     * still compile but fill the wrong count.
     */
    public SendHeartSucceedEvent(long mAnchorUid, long mUid, int mConsumedHeartNum, int mFansHeartNum, int mIdolHeartNum, int mIdolFansNum) {
        this.mAnchorUid = mAnchorUid;
        this.mUid = mUid;
        this.mConsumedHeartNum = mConsumedHeartNum;
        this.mFansHeartNum = mFansHeartNum;
        this.mIdolHeartNum = mIdolHeartNum;
        this.mIdolFansNum = mIdolFansNum;
    }
}
