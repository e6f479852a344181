/*
 * Carries an int result code with a long anchor id and a long extraId; all three are final, so an
 * instance never changes after construction.
 */
package com.yy.mobile.plugin.main.model;

public final class AnchorIdResult {
    private final int mResult;
    private final long mAnchorId;
    private final long extraId;

    public AnchorIdResult(int result, long anchorId, long extraId) {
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
