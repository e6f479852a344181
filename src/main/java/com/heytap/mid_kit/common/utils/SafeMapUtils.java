/*
 * Looks up a map value, returning the given default for a null or empty map or a null value.
 */
package com.heytap.mid_kit.common.utils;

import java.util.Map;

/**
 * Deprecated map utils
 */
@Deprecated
public class SafeMapUtils {


    @Deprecated
    public static <T> T safeGet(Map<String, Object> data, String key, T defValue) {
        if (data != null && !data.isEmpty()) {
            Object value = data.get(key);
            return value == null ? defValue : (T) value;
        }
        return defValue;
    }
}
