/*
 * Bundles a code, a list of BusinessSimpleGoodsInfo, a long count and an int total.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.business.BusinessSimpleGoodsInfo;

import java.util.List;

public final class GoodsListEvent {

    public final int mCode;

    public final List<BusinessSimpleGoodsInfo> mItemList;

    public final long mCount;

    public final int total;

    /**
     * Count and total are stored separately, with no check that either one matches the size of the
     * list.
     */
    public GoodsListEvent(int code, List<BusinessSimpleGoodsInfo> itemList, long count, int total) {
        mCode = code;
        mItemList = itemList;
        mCount = count;

        this.total = total;
    }
}
