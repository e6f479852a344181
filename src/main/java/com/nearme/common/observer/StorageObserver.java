/*
 * Connects a ListenableStorage to ChangeDispatcher: the constructor registers a private listener
 * whose callbacks become notifyChange or notifyChangeAll, so bound ChangeListeners hear of storage
 * writes by key.
 */
package com.nearme.common.observer;

import com.nearme.common.storage.ListenableStorage;
import com.nearme.common.storage.StorageListener;

import java.util.Map;
import java.util.Set;

public abstract class StorageObserver<K, V, T> extends
		ChangeDispatcher<K, V, T> {

	/**
	 * Held in a strong field because the storage keeps listeners only weakly; it stays registered
	 * while this observer is reachable.
	 */
	private StorageListener<K, V> listener = new StorageListener<K, V>() {

		@Override
		public void onInsert(K key, V data) {
			notifyChange(key, data);
		}

		@Override
		public void onInsert(Map<K, V> maps) {
			notifyChangeAll(maps);
		}

		@Override
		public void onChange(K key, V data) {
			notifyChange(key, data);
		}

		@Override
		public void onChange(Map<K, V> map) {
			notifyChangeAll(map);
		}

		@Override
		public void onDelete(K key, V data) {
			notifyChange(key, data);
		}

		@Override
		public void onDelete(Map<K, V> maps) {
			// Batch deletes notify each key with a null value, while single deletes pass the
			// removed data.
			if (maps == null || maps.isEmpty()) {
				return;
			}
			Set<K> mapkeySet = maps.keySet();
			for (K k : mapkeySet) {
				notifyChange(k, null);
			}
		}

	};

	public StorageObserver(ListenableStorage<K, V> storage) {
		storage.register(listener);
	}

}
