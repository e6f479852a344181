/*
 * Immutable pairing of a long result and an int optType with a list of string-to-string maps.
 */
package com.yy.mobile.plugin.main.events;

import java.util.List;
import java.util.Map;

public final class OptListResult {
    private final long result;
    private final int optType;
    private final List<Map<String, String>> mList;

    /**
     * Here result is a long, unlike the int result in most sibling types. The list is kept by
     * reference, not copied.
     */
    public OptListResult(long result, int optType, List<Map<String, String>> list) {
        this.result = result;
        this.optType = optType;
        this.mList = list;
    }

    public long getResult() {
        return result;
    }

    public int getOptType() {
        return optType;
    }

    public List<Map<String, String>> getList() {
        return mList;
    }
}
