/*
 * StorageListener that ignores every argument and routes all six insert, change and delete
 * callbacks, single or batch, into the one abstract onCountChange.
 */
package com.nearme.common.storage;

import java.util.Map;

public abstract class CountChangeAdapter<K,V> implements StorageListener<K, V> {

	@Override
	public void onInsert(K key, V data) {
		onCountChange();
		
	}

	@Override
	public void onInsert(Map<K, V> maps) {
		onCountChange();
		
	}

	@Override
	public void onChange(K key, V data) {
		onCountChange();
		
	}

	@Override
	public void onChange(Map<K, V> map) {
		onCountChange();
	}

	@Override
	public void onDelete(K key, V data) {
		onCountChange();
		
	}

	@Override
	public void onDelete(Map<K, V> maps) {
		onCountChange();
		
	}

	public abstract void onCountChange();
}
