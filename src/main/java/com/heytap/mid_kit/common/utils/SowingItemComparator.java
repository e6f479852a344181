/*
 * Ranks sowing items by looking up each item's sowing id in a priority map given at construction.
 */
package com.heytap.mid_kit.common.utils;

import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders sowing items by their priority; items without a priority come last.
 */
public class SowingItemComparator implements Comparator<SowingItem> {
    private Map<String, Integer> priorityMap;

    public SowingItemComparator(Map<String, Integer> priorityMap) {
        // The map is kept, not copied, so later changes to it alter the ordering.
        this.priorityMap = priorityMap;
    }

    @Override
    public int compare(SowingItem o1, SowingItem o2) {
        Integer i1 = priorityMap.get(o1.getSowingId());
        Integer i2 = priorityMap.get(o2.getSowingId());
        if (i1 == null && i2 == null) {
            return 0;
        } else if (i1 == null) {
            return 1;
        } else if (i2 == null) {
            return -1;
        } else {
            // Lower numbers sort first: priorities 2 and 5 give -3, placing the priority-2 item
            // ahead.
            return i1 - i2;
        }
    }
}
