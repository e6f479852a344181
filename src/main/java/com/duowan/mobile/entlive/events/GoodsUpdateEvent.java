/*
 * Holds a BusinessGoodsInfo list in mList along with a long timestamp, and the constructor stores
 * the list reference without copying it.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.business.BusinessGoodsInfo;

import java.util.List;

public final class GoodsUpdateEvent {

    public final List<BusinessGoodsInfo> mList;

    public final long timestamp;

    public GoodsUpdateEvent(List<BusinessGoodsInfo> items, long timestamp) {
        mList = items;
        this.timestamp = timestamp;
    }
}
