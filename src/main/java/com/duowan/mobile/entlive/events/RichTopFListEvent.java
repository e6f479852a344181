/*
 * Holds a list of RichTopInfo items together with top and sub cid values. The three final fields
 * are assigned once.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.ui.richtop.core.RichTopInfo;

import java.util.List;

public final class RichTopFListEvent {
    public final long mTopCid;
    public final long mSubCid;
    public final List<RichTopInfo> items;

    /**
     * The items list is kept by reference, not duplicated.
     */
    public RichTopFListEvent(long topCid, long subCid, List<RichTopInfo> items) {
        mTopCid = topCid;
        mSubCid = subCid;
        this.items = items;
    }
}
