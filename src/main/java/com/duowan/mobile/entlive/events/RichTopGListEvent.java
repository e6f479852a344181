/*
 * Carries a list of RichTopLiveGiftInfo items tagged with a top cid and a sub cid. Every field is
 * set once in the constructor.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.ui.richtop.core.RichTopLiveGiftInfo;

import java.util.List;

public final class RichTopGListEvent {
    public final long mTopCid;
    public final long mSubCid;
    public final List<RichTopLiveGiftInfo> items;

    /**
     * The list is stored as given, so it stays shared with the caller.
     */
    public RichTopGListEvent(long topCid, long subCid, List<RichTopLiveGiftInfo> items) {
        mTopCid = topCid;
        mSubCid = subCid;
        this.items = items;
    }
}
