/*
 * Holds a result, a uid and two rank ints; the third constructor argument fills mRank and the
 * fourth fills rank.
 */
package com.duowan.mobile.entlive.events;

public final class UserRankResultEvent {
    public final int mResult;
    public final long mUid;
    public final int mRank;
    public final int rank;

    public UserRankResultEvent(int result, long uid, int rank, int rank2) {
        mResult = result;
        mUid = uid;
        mRank = rank;
        this.rank = rank2;
    }
}
