/*
 * Holds eleven values: two int codes, a uid and anchor id, six int counters and scores, and a
 * rank, all final and read by matching getters.
 */
package com.yy.mobile.plugin.main.model;

public final class RankStatsInfo {
    /**
     * mResult and resCode are separate ints; getResult returns the first, getResCode the second.
     */
    private final int mResult;
    private final int resCode;
    private final long mUid;
    private final long mAnchorId;
    private final int totalCount;
    private final int lastScore;
    private final int likeCount;
    private final int coinCount;
    private final int giftCount;
    private final int viewCount;
    private final int mRank;

    /**
     * Parameters must be passed in field order; most are int, so swapping two counters such as
     * likeCount and coinCount compiles and silently mixes up values.
     */
    public RankStatsInfo(int mResult, int resCode, long mUid, long mAnchorId, int totalCount, int lastScore,
                         int likeCount, int coinCount, int giftCount, int viewCount, int mRank) {
        this.mResult = mResult;
        this.resCode = resCode;
        this.mUid = mUid;
        this.mAnchorId = mAnchorId;
        this.totalCount = totalCount;
        this.lastScore = lastScore;
        this.likeCount = likeCount;
        this.coinCount = coinCount;
        this.giftCount = giftCount;
        this.viewCount = viewCount;
        this.mRank = mRank;
    }

    public int getResult() { return mResult; }
    public int getResCode() { return resCode; }
    public long getUid() { return mUid; }
    public long getAnchorId() { return mAnchorId; }
    public int getTotalCount() { return totalCount; }
    public int getLastScore() { return lastScore; }
    public int getLikeCount() { return likeCount; }
    public int getCoinCount() { return coinCount; }
    public int getGiftCount() { return giftCount; }
    public int getViewCount() { return viewCount; }
    public int getRank() { return mRank; }
}
