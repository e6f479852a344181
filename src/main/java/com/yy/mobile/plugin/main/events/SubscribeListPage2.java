/*
 * One page of SubscribeInfo entries for a uid, plus a flag saying whether it is the last page. All
 * three values are fixed at construction.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.subscribe.SubscribeInfo;

import java.util.List;

public final class SubscribeListPage2 {
    private final long mUid;
    /**
     * The list is stored as the caller's reference, so it may be empty or null.
     */
    private final List<SubscribeInfo> mList;
    private final boolean mIsLastPage;

    public SubscribeListPage2(long uid, List<SubscribeInfo> subscribeInfos, boolean isLastPage) {
        this.mUid = uid;
        this.mList = subscribeInfos;
        this.mIsLastPage = isLastPage;
    }

    public long getUid() {
        return this.mUid;
    }

    public List<SubscribeInfo> getList() {
        return this.mList;
    }

    public boolean isLastPage() {
        return this.mIsLastPage;
    }
}
