package com.nearme.common.storage;

import java.util.Map;

/**
 * 一组数，统一的监听处理逻辑
 */
public interface MapListener<K, V> {

    /**
     * 批量添加
     */
    void onBatchAdded(Map<K, V> changedMap);

    /**
     * 批量修改
     */
    void onBatchUpdated(Map<K, V> changedMap);

    /**
     * 批量删除
     */
    void onBatchRemoved(Map<K, V> changedMap);

    /**
     * 添加
     */
    void onAdded(K id, V object);

    /**
     * 修改
     */
    void onUpdated(K id, V object);

    /**
     * 删除
     */
    void onRemoved(K id, V object);
}
