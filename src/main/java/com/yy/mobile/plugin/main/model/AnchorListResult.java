/*
 * Carries one page of anchor items with a result code, the anchor id and the page number and size;
 * every field is final and set once in the constructor.
 */
package com.yy.mobile.plugin.main.model;

import java.util.List;
import java.util.Map;

public final class AnchorListResult {
    private final int mResult;
    private final long mAnchorId;
    /**
     * Held by reference: the list and its maps are neither copied nor wrapped, so later changes by
     * the caller show through getItems.
     */
    private final List<Map<String, String>> items;
    private final int mPageNo;
    private final int mPageSize;

    public AnchorListResult(int result, long anchorId, List<Map<String, String>> items, int pageNo, int pageSize) {
        mResult = result;
        mAnchorId = anchorId;
        this.items = items;
        mPageNo = pageNo;
        mPageSize = pageSize;
    }

    public int getResult() {
        return mResult;
    }

    public long getAnchorId() {
        return mAnchorId;
    }

    public List<Map<String, String>> getItems() {
        return items;
    }

    public int getPageNo() {
        return mPageNo;
    }

    public int getPageSize() {
        return mPageSize;
    }
}
