/*
 * Carries a list of RichTopGiftInfo items tagged with top and sub cid values. Everything is fixed
 * at construction.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.ui.richtop.core.RichTopGiftInfo;

import java.util.List;

public final class RichTopEListEvent {
    public final long mTopCid;
    public final long mSubCid;
    public final List<RichTopGiftInfo> items;

    /**
     * The items list is stored by reference, so later changes the caller makes to it are visible
     * here.
     */
    public RichTopEListEvent(long topCid, long subCid, List<RichTopGiftInfo> items) {
        mTopCid = topCid;
        mSubCid = subCid;
        this.items = items;
    }
}
