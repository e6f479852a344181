package com.heytap.live.app_instance.util;

import java.util.Iterator;
import java.util.Map;

/**
 * Cleans request parameter maps in place before a request is built; the same map is returned.
 */
public final class MapUtils {

    private MapUtils() {
    }

    /** Drops the entries whose value is null. */
    public static <M extends Map<String, ?>> M checkDelNullValue(M params) {
        if (params != null) {
            params.values().removeIf(value -> value == null);
        }
        return params;
    }

    /**
     * Also drops values that are the text "null", which string-built parameters
     * ("" + value) carry when the value was null.
     */
    public static <M extends Map<String, ?>> M checkDelNullStringValue(M params) {
        if (params != null) {
            for (Iterator<? extends Map.Entry<String, ?>> it = params.entrySet().iterator(); it.hasNext(); ) {
                Object value = it.next().getValue();
                if (value == null || "null".equals(value)) {
                    it.remove();
                }
            }
        }
        return params;
    }
}
