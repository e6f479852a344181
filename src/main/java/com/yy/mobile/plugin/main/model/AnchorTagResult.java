package com.yy.mobile.plugin.main.model;

import com.garvato.core.anchortag.AnchorTag;

public final class AnchorTagResult {
    private final int mResult;
    private final AnchorTag anchorTag;

    /**
     * The tag is stored by reference and not null-checked, whatever the result code.
     */
    public AnchorTagResult(int result, AnchorTag anchorTag) {
        this.mResult = result;
        this.anchorTag = anchorTag;
    }

    public int getResult() {
        return mResult;
    }

    public AnchorTag getAnchorTag() {
        return anchorTag;
    }
}
