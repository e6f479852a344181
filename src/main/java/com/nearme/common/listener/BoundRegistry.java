package com.nearme.common.listener;

import com.nearme.common.storage.MapListener;
import com.nearme.common.storage.ObservableStorage;

import java.util.Map;

/**
 * Binds an observable storage to a listener registry so that listeners only
 * get updates that match their keys.
 *
 * @param <K>
 * @param <V>
 * @param <T>
 */
public abstract class BoundRegistry<K, V, T> extends ListenerRegistry<K, V, T> {

	/**
	 * Single removal passes the removed value, but batch removal passes null for every key, so
	 * deliver must accept a null value.
	 */
	private MapListener<K, V> callback = new MapListener<K, V>() {
		@Override
		public void onAdded(K key, V val) {
			dispatch(key, val);
		}

		@Override
		public void onBatchAdded(Map<K, V> map) {
			dispatchAll(map);
		}

		@Override
		public void onUpdated(K key, V val) {
			dispatch(key, val);
		}

		@Override
		public void onBatchUpdated(Map<K, V> map) {
			dispatchAll(map);
		}

		@Override
		public void onRemoved(K key, V val) {
			dispatch(key, val);
		}

		@Override
		public void onBatchRemoved(Map<K, V> map) {
			if (map == null || map.isEmpty()) {
				return;
			}
			for (K key : map.keySet()) {
				dispatch(key, null);
			}
		}
	};

	/**
	 * Registers with the storage so that listeners receive updates for their keys.
	 */
	public BoundRegistry(ObservableStorage<K,V> os) {
		// os must not be null. This class never removes the callback from the storage.
		os.addListener(callback);
	}
}
