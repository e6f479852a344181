/*
 * Immutable holder of two long ids and a string-to-string map.
 */
package com.yy.mobile.plugin.main.model;

import java.util.Map;

public final class LongMapResult {
    private final long firstId;
    private final long secondId;
    private final Map<String, String> extendInfo;

    /**
     * The map is stored by reference, so this holder shares it with the caller and reflects any
     * later edits made to it.
     */
    public LongMapResult(long first, long second, Map<String, String> map) {
        this.firstId = first;
        this.secondId = second;
        this.extendInfo = map;
    }

    public long getFirstId() {
        return firstId;
    }

    public long getSecondId() {
        return secondId;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }
}
