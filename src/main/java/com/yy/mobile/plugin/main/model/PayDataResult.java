/*
 * Immutable wrapper for one data string, returned unchanged by getData.
 */
package com.yy.mobile.plugin.main.model;

public final class PayDataResult {
    private final String mData;

    public PayDataResult(String data) {
        mData = data;
    }

    public String getData() {
        return mData;
    }
}
