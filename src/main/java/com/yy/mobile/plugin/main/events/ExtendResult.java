/*
 * Pairs an int result with a string-to-string map, both assigned once and exposed without copying.
 */
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public final class ExtendResult {
    private final int mResult;
    private final Map<String, String> extendInfo;

    public ExtendResult(int result, Map<String, String> info) {
        mResult = result;
        extendInfo = info;
    }

    public int getResult() {
        return mResult;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }
}
