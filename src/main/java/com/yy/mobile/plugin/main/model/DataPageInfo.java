/*
 * Pairs a page of ListItem entries with a hasMore flag, both fixed at construction; the list is
 * stored and returned by reference.
 */
package com.yy.mobile.plugin.main.model;

import com.yy.mobile.ui.common.list.ListItem;

import java.util.List;

public final class DataPageInfo {
    private final List<ListItem> mData;
    private final boolean hasMore;

    public DataPageInfo(List<ListItem> mData, boolean hasMore) {
        this.mData = mData;
        this.hasMore = hasMore;
    }

    public List<ListItem> getData() { return mData; }
    public boolean isHasMore() { return hasMore; }
}
