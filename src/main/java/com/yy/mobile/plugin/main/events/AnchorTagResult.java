/*
 * Pairs an integer result code with the AnchorTagInfo it refers to; both are fixed at
 * construction, and the info reference is stored as given.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.anchortag.AnchorTagInfo;

public final class AnchorTagResult {

    private final int mResult;
    private final AnchorTagInfo anchorTagInfo;

    public AnchorTagResult(int result, AnchorTagInfo anchorTagInfo) {
        mResult = result;
        this.anchorTagInfo = anchorTagInfo;
    }

    public int getResult() {
        return mResult;
    }

    public AnchorTagInfo getAnchorTagInfo() {
        return anchorTagInfo;
    }

}
