/*
 * Same fields as ExtendResult, an int result plus a string map, but a distinct type, so the two
 * are not interchangeable.
 */
package com.yy.mobile.plugin.main.model;

import java.util.Map;

// Result with extended info
public final class ExtendedResult {
    private final int mResult;
    private final Map<String, String> extendInfo;

    public ExtendedResult(int result, Map<String, String> extendInfo) {
        this.mResult = result;
        this.extendInfo = extendInfo;
    }

    public int getResult() {
        return mResult;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }
}
