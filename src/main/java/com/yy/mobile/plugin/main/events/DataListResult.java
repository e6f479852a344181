/*
 * Holds an int result with a list of string-to-string maps; the list is stored by reference, not
 * copied, and may be null.
 */
package com.yy.mobile.plugin.main.events;

import java.util.List;
import java.util.Map;

public final class DataListResult {
    private final int mResult;
    private final List<Map<String, String>> mData;

    public DataListResult(int result, List<Map<String, String>> data) {
        this.mResult = result;
        this.mData = data;
    }

    public int getResult() {
        return mResult;
    }

    public List<Map<String, String>> getData() {
        return mData;
    }
}
