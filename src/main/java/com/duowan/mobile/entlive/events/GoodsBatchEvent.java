/*
 * Carries a list of BusinessGoodsInfo, stored as mList, together with a long timestamp, and the
 * list is not copied.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.business.BusinessGoodsInfo;

import java.util.List;

public final class GoodsBatchEvent {

    public final List<BusinessGoodsInfo> mList;

    public final long timestamp;

    public GoodsBatchEvent(List<BusinessGoodsInfo> items, long timestamp) {
        mList = items;
        this.timestamp = timestamp;
    }
}
