/*
 * Bundles a batch of RichTopInfo items with a top cid and a sub cid. All fields are final and set
 * once.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.ui.richtop.core.RichTopInfo;

import java.util.List;

public final class RichTopFBatchEvent {
    public final long mTopCid;
    public final long mSubCid;
    public final List<RichTopInfo> items;

    /**
     * The list argument is kept as passed rather than copied.
     */
    public RichTopFBatchEvent(long topCid, long subCid, List<RichTopInfo> items) {
        mTopCid = topCid;
        mSubCid = subCid;
        this.items = items;
    }
}
