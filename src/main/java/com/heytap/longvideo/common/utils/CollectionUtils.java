package com.heytap.longvideo.common.utils;

import android.util.ArrayMap;

import java.util.Collection;
import java.util.Map;

public class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * Copies each entry of the map into the array map as strings; a key already there is
     * replaced. A null map adds nothing.
     */
    public static void hashMapAddToArrayMap(ArrayMap<String, String> arrayMap, Map<?, ?> map) {
        if (arrayMap == null || map == null) {
            return;
        }
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            arrayMap.put(String.valueOf(entry.getKey()), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
    }
}
