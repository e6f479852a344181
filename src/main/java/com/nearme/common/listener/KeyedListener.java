package com.nearme.common.listener;

/**
 * Listener that is only delivered values whose key matches its own.
 *
 * @param <K> key
 * @param <V> value
 * @param <T> tag
 */
public interface KeyedListener<K, V, T> {
	K getKey();
	void setKey(K val);
	/**
	 * key equals getKey() at the moment of delivery.
	 */
	void deliver(K key, V val);
	T getTag();
	void setTag(T tag);
}
