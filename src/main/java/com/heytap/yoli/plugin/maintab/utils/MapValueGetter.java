/*
 * Returns a map entry cast to the caller's type, or the default when the map is null or lacks the
 * key.
 */
package com.heytap.yoli.plugin.maintab.utils;

import java.util.Map;

@Deprecated
public class MapValueGetter {
    @Deprecated
    public static <T> T getMapValue(Map<String, Object> map, String key, T defaultValue) {
        // A key present but mapped to null returns null, not the default. The cast is unchecked,
        // so a wrong type fails only where the caller uses the value.
        return (map == null || !map.containsKey(key)) ? defaultValue : (T) map.get(key);
    }
}
