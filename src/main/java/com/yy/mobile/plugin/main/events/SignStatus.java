/*
 * Immutable snapshot of sign data: a result, a resCode, a user id, an anchor id and seven further
 * int counters, including the seq and rank values. All eleven values are set once and read back
 * unchanged, with no range checks or derived values.
 */
package com.yy.mobile.plugin.main.events;

public final class SignStatus {
    private final int mResult;
    private final int mResCode;
    private final long mUid;
    private final long mAnchorId;
    private final int mSeq;
    private final int mContCount;
    private final int mUserExperience;
    private final int mAnchorTodaySignCount;
    private final int mUserForAnchorTotalCount;
    private final int mMaxContSignCount;
    private final int mRank;

    /**
     * The arguments are positional: two ints, then uid and anchorId as longs, then seven ints.
     * Adjacent ints can be swapped without a compile error, so callers must follow exactly this
     * order. Swapping uid and anchorId also compiles, because both are long.
     */
    public SignStatus(int result, int resCode, long uid, long anchorId, int seq, int contCount, int userExperience, int anchorTodaySignCount, int userForAnchorTotalCount, int maxContSignCount, int rank) {
        this.mResult = result;
        this.mResCode = resCode;
        this.mUid = uid;
        this.mAnchorId = anchorId;
        this.mSeq = seq;
        this.mContCount = contCount;
        this.mUserExperience = userExperience;
        this.mAnchorTodaySignCount = anchorTodaySignCount;
        this.mUserForAnchorTotalCount = userForAnchorTotalCount;
        this.mMaxContSignCount = maxContSignCount;
        this.mRank = rank;
    }

    public int getResult() {
        return this.mResult;
    }

    public int getResCode() {
        return this.mResCode;
    }

    public long getUid() {
        return this.mUid;
    }

    public long getAnchorId() {
        return this.mAnchorId;
    }

    public int getSeq() {
        return this.mSeq;
    }

    public int getContCount() {
        return this.mContCount;
    }

    public int getUserExperience() {
        return this.mUserExperience;
    }

    public int getAnchorTodaySignCount() {
        return this.mAnchorTodaySignCount;
    }

    public int getUserForAnchorTotalCount() {
        return this.mUserForAnchorTotalCount;
    }

    public int getMaxContSignCount() {
        return this.mMaxContSignCount;
    }

    public int getRank() {
        return this.mRank;
    }
}
