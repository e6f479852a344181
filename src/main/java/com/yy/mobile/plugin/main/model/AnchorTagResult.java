/*
 * Immutable pair of an int result code and an AnchorTagInfo, both fixed at construction; the info
 * reference is stored exactly as given, null included.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.anchortag.AnchorTagInfo;

public final class AnchorTagResult {
    private final int mResult;
    private final AnchorTagInfo anchorTag;

    public AnchorTagResult(int result, AnchorTagInfo anchorTag) {
        this.mResult = result;
        this.anchorTag = anchorTag;
    }

    public int getResult() {
        return mResult;
    }

    public AnchorTagInfo getAnchorTag() {
        return anchorTag;
    }
}
