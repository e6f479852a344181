/*
 * Immutable wrapper for a single int result, read back through getResult.
 */
package com.yy.mobile.plugin.main.events;

public final class ResultEvent2 {
    private final int mResult;

    public ResultEvent2(int result) {
        this.mResult = result;
    }

    public int getResult() {
        return mResult;
    }
}
