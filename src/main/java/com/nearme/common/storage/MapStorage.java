/*
 * A contract for a keyed store with single and batch put, merge, remove and lookup, plus asMap for
 * all entries.
 */
package com.nearme.common.storage;

import java.util.Map;

public interface MapStorage<K, V> {
    /**
     * 直接替换
     */
    void put(K id, V object);

    V remove(K id);

    V get2(K id);

    /**
     * 添加数据 同put事件
     */
    void putMerged(K id, V object);

    void putAll(Map<K, V> changedMap);

    Map<K, V> removeAll(K... ids);

    Map<K, V> getAll(K... ids);

    /**
     * 批量合并数据
     */
    void mergeAll(Map<K, V> changedMap);

    Map<K, V> asMap();
}
