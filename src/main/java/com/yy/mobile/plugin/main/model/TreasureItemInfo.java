/*
 * Ties a TrueLoveInfo.TreasureItem to a uid and an anchor id, all three held in final fields and
 * returned as given.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.truelove.TrueLoveInfo;

public final class TreasureItemInfo {
    private final long mUid;
    private final long mAnchorId;
    private final TrueLoveInfo.TreasureItem treasureItem;

    /**
     * Both ids are long, so a swapped order still compiles.
     */
    public TreasureItemInfo(long mUid, long mAnchorId, TrueLoveInfo.TreasureItem treasureItem) {
        this.mUid = mUid;
        this.mAnchorId = mAnchorId;
        this.treasureItem = treasureItem;
    }

    public long getUid() { return mUid; }
    public long getAnchorId() { return mAnchorId; }
    public TrueLoveInfo.TreasureItem getTreasureItem() { return treasureItem; }
}
