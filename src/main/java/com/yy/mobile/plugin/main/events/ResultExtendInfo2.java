/*
 * Holder with final fields for a long result, a long flag and a string map.
 */
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public final class ResultExtendInfo2 {
    private final long result;
    private final long flag;
    private final Map<String, String> extendInfo;

    /**
     * Result and flag are both long, so swapped arguments still compile; the map is kept by
     * reference, not copied.
     */
    public ResultExtendInfo2(long result, long flag, Map<String, String> extendInfo) {
        this.result = result;
        this.flag = flag;
        this.extendInfo = extendInfo;
    }

    public long getResult() {
        return result;
    }

    public long getFlag() {
        return flag;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }
}
