/*
 * Treats a null list and an empty list alike as empty.
 */
package com.heytap.live.youth_mode.base;

import java.util.List;

public class ListUtils {
    public static <T> boolean isListEmpty(List<T> list) {
        return (list == null || list.isEmpty());
    }

}
