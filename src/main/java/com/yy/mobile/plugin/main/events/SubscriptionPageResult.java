/*
 * Holds one page of results in final fields: an int result, page number, end flag, size, a list of
 * SubscriptionInfo entries and a long uid.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.ui.basicfunction.livenotice.model.SubscriptionInfo;

import java.util.List;

public final class SubscriptionPageResult {
    private final int mResult;
    private final int mPageNo;
    private final int endFlag;
    private final int mSize;
    private final List<SubscriptionInfo> mList;
    private final long mUid;

    /**
     * Four int parameters come in a row (result, page number, end flag, size), so the compiler
     * cannot catch them being passed out of order.
     */
    public SubscriptionPageResult(int mResult, int mPageNo, int endFlag, int mSize, List<SubscriptionInfo> mList, long uid) {
        this.mResult = mResult;
        this.mPageNo = mPageNo;
        this.endFlag = endFlag;
        this.mSize = mSize;
        this.mList = mList;
        this.mUid = uid;
    }

    public int getResult() {
        return this.mResult;
    }

    public int getPageNo() {
        return this.mPageNo;
    }

    public int getEndFlag() {
        return this.endFlag;
    }

    public int getSize() {
        return this.mSize;
    }

    public List<SubscriptionInfo> getList() {
        return this.mList;
    }

    public long getUid() {
        return this.mUid;
    }
}
