/*
 * Wraps one int result code in a final field set at construction.
 */
package com.duowan.mobile.entlive.events;

public final class ResultEvent2 {
    public final int mResult;

    public ResultEvent2(int result) {
        mResult = result;
    }
}
