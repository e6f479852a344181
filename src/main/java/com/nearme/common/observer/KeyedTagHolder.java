/*
 * Base ChangeListener that keeps the key and tag given at construction in fields, leaving only
 * onChange to subclasses; both can be reset later.
 */
package com.nearme.common.observer;

public abstract class KeyedTagHolder<K, V, T> implements
		ChangeListener<K, V, T> {
	private K key;
	private T tag;

	public KeyedTagHolder(K key, T tag) {
		this.key = key;
		this.setTag(tag);
	}
	
	@Override
	public K getKey() {
		return key;
	}

	@Override
	public void setKey(K key) {
		this.key = key;
	}

	@Override
	public void setTag(T tag) {
		this.tag = tag;
	}

	@Override
	public T getTag() {
		return tag;
	}

}
