package com.nearme.common.listener;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry to help interested parties register listeners filtered by key.
 * Listeners are held by weak references.
 *
 * @param <K> Class type of key.
 * @param <T> Class type of tag
 */
public abstract class ListenerRegistry<K, V, T> {

	/**
	 * The map holds listeners only weakly, so callers must keep a strong reference for as long as
	 * a listener should receive values. Collected entries are dropped during removeByTag and
	 * dispatch.
	 */
	private Map<Integer, Reference<KeyedListener<K, V, T>>> mMap =
			new ConcurrentHashMap<Integer, Reference<KeyedListener<K, V, T>>>();

	private Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * Register keyed listener in a map, overwriting prior listener with the same hash code
	 * if present.
	 */
	public void register(KeyedListener<K, V, T> listener) {
		int hc = listener.hashCode();
		mMap.put(hc, new WeakReference<KeyedListener<K, V, T>>(listener));
	}

	/**
	 * Unregister keyed listener so that it is removed from the map.
	 */
	public void unregister(KeyedListener<K, V, T> listener) {
		mMap.remove(Integer.valueOf(listener.hashCode()));
	}

	/**
	 * Go through map and remove listeners for the given tag.
	 */
	public void removeByTag(T tag) {
		if (tag == null) {
			return;
		}
		// ConcurrentHashMap iterators allow remove and never throw
		// ConcurrentModificationException, so other threads may register or dispatch during this
		// loop.
		for (Iterator<Integer> it = mMap.keySet().iterator(); it.hasNext(); ) {
			int k = it.next();
			Reference<KeyedListener<K, V, T>> wkref = mMap.get(k);
			// Another thread may remove the entry between next() and get().
			if (wkref == null) {
				continue;
			}
			KeyedListener<K, V, T> l = wkref.get();
			if (l == null) {
				it.remove();
				continue;
			}
			if (l != null && l.getTag().equals(tag)) {
				it.remove();
			}
		}
	}

	/**
	 * Post the value on the main thread to listeners whose key matches.
	 */
	protected void dispatch(K key, V value) {
		for (Iterator<Integer> it = mMap.keySet().iterator(); it.hasNext(); ) {
			int k = it.next();
			Reference<KeyedListener<K, V, T>> wkref = mMap.get(k);
			if (wkref == null) {
				continue;
			}
			final KeyedListener<K, V, T> listener = wkref.get();
			if (listener != null && matchesKey(key, listener)) {
				// Delivery is posted to the main thread. The key is checked again there, so a
				// setKey call made before the post runs skips delivery.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (matchesKey(key, listener)) {
							listener.deliver(key, value);
						}
					}
				});
			} else if (listener == null) {
				// remove it from map because it has been GC'd
				mMap.remove(Integer.valueOf(k));
			}
		}
	}

	/**
	 * Whether or not two keys can be considered to match.
	 *
	 * @return whether or not the key matches what is assigned to the listener
	 */
	protected boolean matchesKey(K key, KeyedListener<K, V, T> listener) {
		// A null key matches no listener.
		if (key == null || listener == null) {
			return false;
		}
		K listenerKey = listener.getKey();
		return key.equals(listenerKey);
	}

	/**
	 * Dispatch everything from a map.
	 */
	protected void dispatchAll(Map<K,V> map) {
		if (map == null || map.isEmpty()) {
			return;
		}
		// Each entry is dispatched on its own, so a listener gets one post per matching key, not
		// the whole map.
		for (K key : map.keySet()) {
			V v = map.get(key);
			dispatch(key, v);			
		}
	}
}
