/*
 * Sends all six MapListener callbacks, both single and batch, to one abstract onEvent. A subclass
 * that only needs to know that something changed overrides one method and receives no key, value
 * or map.
 */
package com.nearme.common.storage;

import java.util.Map;

/**
 * 数据监听Adapter
 */
public abstract class MapListenerAdapter<K, V> implements MapListener<K, V> {

    @Override
    public void onAdded(K id, V object) {
        onEvent();
    }

    @Override
    public void onBatchAdded(Map<K, V> changedMap) {
        onEvent();
    }

    @Override
    public void onUpdated(K id, V object) {
        onEvent();
    }

    @Override
    public void onBatchUpdated(Map<K, V> changedMap) {
        onEvent();
    }

    @Override
    public void onRemoved(K id, V object) {
        onEvent();
    }

    @Override
    public void onBatchRemoved(Map<K, V> changedMap) {
        onEvent();
    }

    public abstract void onEvent();
}
