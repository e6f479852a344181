/*
 * Immutable pairing of an anchor id with a list of BuyNobleInfo entries.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.noble.EntIdentity.BuyNobleInfo;

import java.util.ArrayList;

public final class AnchorIdentityList {
    private final long mAnchorId;
    private final ArrayList<BuyNobleInfo> list;

    /**
     * The ArrayList is held by reference, so changes made to it outside this object show through
     * getList.
     */
    public AnchorIdentityList(long anchorId, ArrayList<BuyNobleInfo> list) {
        this.mAnchorId = anchorId;
        this.list = list;
    }

    public long getAnchorId() {
        return mAnchorId;
    }

    public ArrayList<BuyNobleInfo> getList() {
        return list;
    }
}
