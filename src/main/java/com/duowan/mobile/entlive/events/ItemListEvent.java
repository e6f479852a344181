/*
 * Immutable bundle of an int code, a goods list, a long count and an int total, assigned in
 * constructor order.
 */
package com.duowan.mobile.entlive.events;

import java.util.List;

public final class ItemListEvent {
    public final int mCode;

    public final List<com.garvato.core.business.BusinessSimpleGoodsInfo> mItemList;

    /**
     * The count is a long and total is an int; they are separate values and nothing here relates
     * them.
     */
    public final long mCount;

    public final int total;

    public ItemListEvent(int code, List<com.garvato.core.business.BusinessSimpleGoodsInfo> itemList, long count, int total) {
        mCode = code;
        mItemList = itemList;
        mCount = count;
        this.total = total;
    }
}
