/*
 * Treats both a null and an empty list as empty.
 */
package com.heytap.yoli.json.utils;

import java.util.List;

public class ListUtils {
    public static <T> boolean isListEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }
}
