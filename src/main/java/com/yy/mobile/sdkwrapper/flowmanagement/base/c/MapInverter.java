/*
 * Inverts a map from keys to lists of values into a map from each value to the keys that listed
 * it, dropping duplicate keys without sorting. A null map gives null and an empty map gives a new
 * empty map. Entries whose value list is null are skipped. For example, {a:[1,2], b:[2,2]} becomes
 * {1:[a], 2:[a,b]}.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MapInverter<KEY, VALUE> {
    /**
     * 将key对应的多个values调整为以values为key，并key为value的Map
     * 去重，但不排序
     */
    public Map<VALUE, List<KEY>> exchangeKeyValue(Map<KEY, List<VALUE>> originMap) {
        if (originMap == null) {
            return null;
        } else if (originMap.isEmpty()) {
            return new HashMap<>();
        }
        Map<VALUE, List<KEY>> exchangeMap = new HashMap<>();

        // Two passes over the same entries: the first creates an empty key list for every distinct
        // value, and the second fills them, so the lookup in the second pass always finds a list.
        Set<Map.Entry<KEY, List<VALUE>>> entries = originMap.entrySet();
        for (Map.Entry<KEY, List<VALUE>> entry : entries) {
            List<VALUE> values = entry.getValue();
            if (values == null) {
                continue;
            }
            for (VALUE value : values) {
                if (!exchangeMap.containsKey(value)) {
                    exchangeMap.put(value, new ArrayList<KEY>());
                }
            }
        }

        for (Map.Entry<KEY, List<VALUE>> entry : entries) {
            List<VALUE> values = entry.getValue();
            if (values == null) {
                continue;
            }
            for (VALUE value : values) {
                List<KEY> keys = exchangeMap.get(value);
                // Skips a key already recorded for this value, for example when a value repeats
                // within one key's list.
                if (!keys.contains(entry.getKey())) {
                    keys.add(entry.getKey());
                }
            }
        }

        return exchangeMap;
    }
}
