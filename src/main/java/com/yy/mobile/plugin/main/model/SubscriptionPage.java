/*
 * Describes one page of SubscriptionInfo results for a uid, with a result code, page number, total
 * count and size, all set once in the constructor.
 */
package com.yy.mobile.plugin.main.model;

import com.yy.mobile.ui.basicfunction.livenotice.model.SubscriptionInfo;

import java.util.List;

/**
 * Subscription query result page
 */
public final class SubscriptionPage {
    private final int mResult;
    private final int mPageNo;
    private final int totalCount;
    /**
     * mSize is passed separately from the list, so nothing here keeps it equal to mList.size().
     */
    private final int mSize;
    private final List<SubscriptionInfo> mList;
    private final long mUid;

    /**
     * Arguments come in the order result, pageNo, totalCount, size, list, uid; the four ints can
     * be swapped without a compiler error.
     */
    public SubscriptionPage(int result, int pageNo, int totalCount, int size, List<SubscriptionInfo> list, long uid) {
        this.mResult = result;
        this.mPageNo = pageNo;
        this.totalCount = totalCount;
        this.mSize = size;
        this.mList = list;
        this.mUid = uid;
    }

    public int getResult() {
        return mResult;
    }

    public int getPageNo() {
        return mPageNo;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getSize() {
        return mSize;
    }

    public List<SubscriptionInfo> getList() {
        return mList;
    }

    public long getUid() {
        return mUid;
    }
}
