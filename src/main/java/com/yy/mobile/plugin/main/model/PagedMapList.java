/*
 * Holds a long timeMillis value, an int total and a list of string-to-string maps.
 */
package com.yy.mobile.plugin.main.model;

import java.util.List;
import java.util.Map;

public final class PagedMapList {
    private final long timeMillis;
    private final int total;
    private final List<Map<String, String>> mList;

    /**
     * Total is stored apart from the list and is not checked against its size, so the two can
     * differ.
     */
    public PagedMapList(long timeMillis, int total, List<Map<String, String>> list) {
        this.timeMillis = timeMillis;
        this.total = total;
        this.mList = list;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public int getTotal() {
        return total;
    }

    public List<Map<String, String>> getList() {
        return mList;
    }
}
