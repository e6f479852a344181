/*
 * Map that can be read but not changed through its own methods: lookups and views forward to an
 * unmodifiable wrapper, while clear, put, putAll and remove throw UnsupportedOperationException.
 */
package com.yy.mobile.model.collection;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ReadOnlyMap<K, V> implements Map<K, V> {

    private final Map<K, V> delegate;

    public ReadOnlyMap(@NonNull Map<K, V> map) {
        this(map, false);
    }

    /**
     * Unless immutableInternal is true, the entries are copied into a new HashMap, which allows a
     * null key and does not keep the input's iteration order. With true, the caller's map is
     * wrapped directly and its later changes stay visible.
     */
    public ReadOnlyMap(@NonNull Map<K, V> map, boolean immutableInternal) {
        if (!immutableInternal) {
            map = new HashMap<>(map);
        }

        delegate = Collections.unmodifiableMap(map);
    }

    @Override
    @Deprecated
    public void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean containsKey(Object key) {
        return delegate.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return delegate.containsValue(value);
    }

    @NonNull
    @Override
    public Set<Entry<K, V>> entrySet() {
        // The entries in this set come from the unmodifiable view, so Entry.setValue throws as
        // well.
        return delegate.entrySet();
    }

    @Override
    public V get(Object key) {
        return delegate.get(key);
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @NonNull
    @Override
    public Set<K> keySet() {
        return delegate.keySet();
    }

    @Override
    @Deprecated
    public V put(K key, V value) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public void putAll(@NonNull Map<? extends K, ? extends V> map) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public V remove(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @NonNull
    @Override
    public Collection<V> values() {
        return delegate.values();
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash code follow the delegate, so this map equals any Map with the same
        // mappings.
        return o == this || delegate.equals(o);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }
}
