/*
 * Callbacks a storage fires after a single or batch insert, change or delete, carrying the
 * affected keys and data.
 */
package com.nearme.common.storage;

import java.util.Map;

public interface StorageListener<K, V> {
	
	public void onInsert(K key,V data);
	
	public void onInsert(Map<K,V> maps);
	
	public void onChange(K key,V data);
	
	public void onChange(Map<K,V> map);
	
	public void onDelete(K key,V data);
	
	public void onDelete(Map<K,V> maps);
}
