/*
 * Groups values under each key and holds each value only weakly, so a value drops out once nothing
 * else references it strongly; put creates a key's set on first use.
 */
package com.nearme.common.collections;

import java.util.Collection;
import java.util.HashMap;
import java.util.WeakHashMap;

public class MultiValueWeakMap<K, V> {
    private HashMap<K, WeakHashMap<V, Object>> map;

    public MultiValueWeakMap() {
        map = new HashMap<K, WeakHashMap<V, Object>>();
    }

    public MultiValueWeakMap(int capacity) {
        map = new HashMap<K, WeakHashMap<V, Object>>(capacity);
    }

    public void clear() {
        map.clear();
    }

    @SuppressWarnings("unchecked")
    public Collection<V> valuesFor(K key) {
        // Returns a live view of the key's weak set, or null for a key never added or since
        // removed.
        WeakHashMap map = this.map.get(key);
        return map == null ? null : map.keySet();
    }

    public Collection<K> keys() {
        return map.keySet();
    }

    public void put(K key, V value) {
        if (value == null)
            return;

        WeakHashMap<V, Object> valueMap = map.get(key);
        if (valueMap == null) {
            valueMap = new WeakHashMap<V, Object>();
            map.put(key, valueMap);
        }

        // The stored object only marks presence, since the value is the weak key.
        valueMap.put(value, this);
    }

    public void remove(K key) {
        map.remove(key);
    }

    public void removeValue(K key, V value) {
        WeakHashMap<V, Object> valueMap = map.get(key);
        if (valueMap != null) {
            valueMap.remove(value);
        }
    }

    /**
     * Counts keys, including ones whose weak sets have emptied.
     */
    public int size() {
        return map.size();
    }

    public int size(K key) {
        WeakHashMap<V, Object> valueMap = map.get(key);
        return valueMap != null ? valueMap.size() : 0;
    }
}
