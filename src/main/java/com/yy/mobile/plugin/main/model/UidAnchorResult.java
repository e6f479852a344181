/*
 * An int result code with four long values, uid, anchor id, extraId and score, each fixed at
 * construction.
 */
package com.yy.mobile.plugin.main.model;

public final class UidAnchorResult {
    private final int mResult;
    private final long mUid;
    private final long mAnchorId;
    private final long extraId;
    private final long score;

    /**
     * The four long parameters share one type, so passing them out of order still compiles; the
     * order is uid, anchorId, extraId, score.
     */
    public UidAnchorResult(int result, long uid, long anchorId, long extraId, long score) {
        this.mResult = result;
        this.mUid = uid;
        this.mAnchorId = anchorId;
        this.extraId = extraId;
        this.score = score;
    }

    public int getResult() {
        return mResult;
    }

    public long getUid() {
        return mUid;
    }

    public long getAnchorId() {
        return mAnchorId;
    }

    public long getExtraId() {
        return extraId;
    }

    public long getScore() {
        return score;
    }
}
