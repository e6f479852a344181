package com.heytap.yoli.utils;

import java.util.List;

/**
 * @description: 列表的判断，处理
 */

public class ListUtils {

    /**
     * A null list counts as empty.
     */
    public static <T> boolean isListEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }

    /**
     * True when position is an index of a non-null list.
     */
    public static <T> boolean isIndexValidate(List<T> list, int position) {
        return list != null && position >= 0 && position < list.size();
    }
}
