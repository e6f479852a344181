/*
 * Listener contract: receives onChange for its key, and carries a settable key and tag.
 */
package com.nearme.common.observer;

public interface ChangeListener<K, V, T> {
	public void onChange(K key, V data);

	public K getKey();

	public void setKey(K key);

	public void setTag(T tag);

	public T getTag();
}
