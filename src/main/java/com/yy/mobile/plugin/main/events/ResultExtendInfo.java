/*
 * Result holder grouping an int result, a uid and a string-to-string extension map.
 */
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public final class ResultExtendInfo {
    private final int mResult;
    private final long mUid;
    private final Map<String, String> extendInfo;

    /**
     * The map is kept by reference and may be null; callers of getExtendInfo must check before
     * use.
     */
    public ResultExtendInfo(int result, long uid, Map<String, String> extendInfo) {
        mResult = result;
        mUid = uid;
        this.extendInfo = extendInfo;
    }

    public int getResult() {
        return mResult;
    }

    public long getUid() {
        return mUid;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }
}
