/*
 * Holds a uid, a list of SubscribeInfo entries and a flag marking the last page, all in final
 * fields read by getters.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.subscribe.SubscribeInfo;

import java.util.List;

public final class SubscribeListResult {
    private final long mUid;
    private final List<SubscribeInfo> mList;
    private final boolean mIsLastPage;

    public SubscribeListResult(long mUid, List<SubscribeInfo> mList, boolean mIsLastPage) {
        this.mUid = mUid;
        this.mList = mList;
        this.mIsLastPage = mIsLastPage;
    }

    public long getUid() { return mUid; }
    /**
     * Returns the list passed in, not a copy.
     */
    public List<SubscribeInfo> getList() { return mList; }
    public boolean isLastPage() { return mIsLastPage; }
}
