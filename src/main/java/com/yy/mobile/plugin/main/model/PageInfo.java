/*
 * Wraps one int page number, fixed at construction and read by getPageNo.
 */
package com.yy.mobile.plugin.main.model;

public final class PageInfo {
    private final int mPageNo;

    public PageInfo(int mPageNo) {
        this.mPageNo = mPageNo;
    }

    public int getPageNo() {
        return mPageNo;
    }
}
