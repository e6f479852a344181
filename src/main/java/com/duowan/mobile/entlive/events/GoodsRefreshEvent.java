/*
 * Pairs a BusinessGoodsInfo list with a timestamp, with the same fields as GoodsBatchEvent and
 * GoodsUpdateEvent, so only the class tells them apart.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.business.BusinessGoodsInfo;

import java.util.List;

public final class GoodsRefreshEvent {

    public final List<BusinessGoodsInfo> mList;

    public final long timestamp;

    public GoodsRefreshEvent(List<BusinessGoodsInfo> items, long timestamp) {
        mList = items;
        this.timestamp = timestamp;
    }
}
