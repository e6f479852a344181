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
}
