/*
 * Immutable pairing of an int result with a string map; the map is kept by reference, so edits to
 * it remain visible through getExtendInfo.
 */
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public final class ExtendInfoResult {
    private final int mResult;
    private final Map<String, String> extendInfo;

    public ExtendInfoResult(int result, Map<String, String> info) {
        this.mResult = result;
        this.extendInfo = info;
    }

    public int getResult() {
        return mResult;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }
}
