/*
 * Immutable result pairing a long result code with a string-to-string extended-attribute map, both
 * set by the constructor.
 */
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public final class ResultExtendInfo3 {
    private final long result;
    /**
     * 扩展属性
     */
    private final Map<String, String> extendInfo;

    /**
     * @param extendInfo 扩展属性
     */
    public ResultExtendInfo3(long result, Map<String, String> extendInfo) {
        this.result = result;
        // Keeps the caller's map reference, so the map is shared rather than copied.
        this.extendInfo = extendInfo;
    }

    public long getResult() {
        return result;
    }

    /**
     * 扩展属性
     */
    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }
}
