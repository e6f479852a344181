/*
 * Immutable triple of an int result code, a long id and a title string, stored in constructor
 * order.
 */
package com.yy.mobile.plugin.main.model;

public final class TitledResult {
    private final int mResult;
    private final long id;
    private final String mTitle;

    public TitledResult(int result, long id, String title) {
        this.mResult = result;
        this.id = id;
        this.mTitle = title;
    }

    public int getResult() {
        return mResult;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return mTitle;
    }
}
