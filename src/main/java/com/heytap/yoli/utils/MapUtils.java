/*
 * Puts a key-value pair into a raw map only when both are non-null.
 */
package com.heytap.yoli.utils;

import java.util.Map;

public class MapUtils {
    public static void putIfNoEmpty(Map map, Object key, Object value) {
        if (key != null && value != null) {
            map.put(key, value);
        }
    }
}
