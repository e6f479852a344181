package com.heytap.mid_kit.common.utils;

import java.util.Map;

/**
 * @Desc : Map的工具类
 * *
 */
@Deprecated
public class MapUtils {
    /**
     * Gets entry value as a {@link T}.
     *
     * @param map        a map which you like to get, take care with generic <T>
     * @param key          a key representing for entry
     * @param defaultValue value if underlying value is null or {@link Map} is null or empty.
     * @param <T>          type of result
     * @return entry value if not null, alse return specify <tt>defaultValue</tt>
     */
    @SuppressWarnings("unchecked")
    @Deprecated
    public static <T> T getOrDefault(Map<String, Object> map, String key, T defaultValue) {
        // Null map, empty map, missing key and key mapped to null all return defaultValue.
        if (map == null || map.isEmpty()) {
            return defaultValue;
        }

        Object value = map.get(key);
        if (value == null) {
            return defaultValue;
        } else {
            // The cast is unchecked, so a value of the wrong type fails with ClassCastException
            // where the caller uses the result, not here.
            return (T) value;
        }
    }
}
