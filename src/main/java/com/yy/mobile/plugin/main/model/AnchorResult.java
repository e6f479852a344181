/*
 * An int result code plus two long ids, anchor id and extraId, held in final fields; its layout
 * matches AnchorExtraResult and AnchorIdResult field for field.
 */
package com.yy.mobile.plugin.main.model;

public final class AnchorResult {
    private final int mResult;
    private final long mAnchorId;
    private final long extraId;

    public AnchorResult(int result, long anchorId, long extraId) {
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
