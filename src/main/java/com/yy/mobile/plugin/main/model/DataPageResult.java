/*
 * Carries a title, a ListItem list and the hasMore and refreshed flags in final fields read by
 * getters.
 */
package com.yy.mobile.plugin.main.model;

import com.yy.mobile.ui.common.list.ListItem;

import java.util.List;

public final class DataPageResult {
    private final String title;
    private final List<ListItem> mData;
    private final boolean hasMore;
    private final boolean refreshed;

    /**
     * The two boolean parameters come last in the order hasMore then refreshed; swapping them
     * still compiles.
     */
    public DataPageResult(String title, List<ListItem> mData, boolean hasMore, boolean refreshed) {
        this.title = title;
        this.mData = mData;
        this.hasMore = hasMore;
        this.refreshed = refreshed;
    }

    public String getTitle() { return title; }
    public List<ListItem> getData() { return mData; }
    public boolean isHasMore() { return hasMore; }
    public boolean isRefreshed() { return refreshed; }
}
