/*
 * Holds an int result code and two long ids, an anchor id and extraId, set once in the
 * constructor; it has the same shape as AnchorIdResult and AnchorResult.
 */
package com.yy.mobile.plugin.main.model;

public final class AnchorExtraResult {
    private final int mResult;
    private final long mAnchorId;
    private final long extraId;

    public AnchorExtraResult(int result, long anchorId, long extraId) {
        this.mResult = result;
        this.mAnchorId = anchorId;
        this.extraId = extraId;
    }

    public int getResult() {
        return mResult;
    }

    public long getAnchorId() {
        return mAnchorId;
    }

    public long getExtraId() {
        return extraId;
    }
}
