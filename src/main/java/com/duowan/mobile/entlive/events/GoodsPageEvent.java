/*
 * Carries a BusinessGoodsInfo list with a page number, a text, a code and a timestamp, all final.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.business.BusinessGoodsInfo;

import java.util.List;

public final class GoodsPageEvent {

    public final List<BusinessGoodsInfo> mList;

    public final int page;

    public final String text;

    public final int mCode;

    public final long timestamp;

    /**
     * Arguments come in the order list, page, text, code, timestamp, and swapping page and code
     * still compiles because both are int.
     */
    public GoodsPageEvent(List<BusinessGoodsInfo> mList, int page, String text, int mCode, long timestamp) {
        this.mList = mList;
        this.page = page;
        this.text = text;
        this.mCode = mCode;
        this.timestamp = timestamp;
    }
}
