package com.heytap.yoli.plugin.maintab.utils;

import java.util.Map;

/**
 * 安全从map中获取值
 * <pre>
 *
 * SafeMapGetter.safeGet(Map, "key", String.class, "")
 * SafeMapGetter.safeGet(Map, "key", Integer.class, 123_456)
 * SafeMapGetter.safeGet(Map, "key", Long.class, 123_456L)
 * </pre>
 */
public class SafeMapGetter {
    /**
     * Static helpers only; no instances.
     */
    private SafeMapGetter() {
    }

    /**
     * 安全从map中获取值。当map是空的、key对应的值是空值或类型不匹配时，返回targetDefaultValue
     *
     * @param map                 map
     * @param key                 key
     * @param targetType          获取到值为目标类型
     * @param targetDefaultValue  默认值
     * @param <T>                 泛型
     * @return 结果
     */
    public static <T> T safeGet(Map<String, Object> map, String key, Class<T> targetType, T targetDefaultValue) {
        // A null or empty map returns the default without a lookup.
        if (map == null || map.isEmpty()) {
            return targetDefaultValue;
        }
        Object value = map.get(key);
        if (value == null) {
            return targetDefaultValue;
        }
        // The match is on the runtime class with no conversion. An Integer 5 read with Long.class
        // returns the default, and primitive classes such as int.class never match a boxed value.
        @SuppressWarnings("unchecked")
        T result = targetType.isAssignableFrom(value.getClass()) ? (T) value : targetDefaultValue;
        return result;
    }
}
