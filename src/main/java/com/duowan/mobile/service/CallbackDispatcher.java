/*
 * Keeps a set of message listeners per key and fans each dispatched message out to them through a
 * shared executor. register replaces an equal listener already under the key, unregister removes a
 * listener from every key, and dispatch queues one task per listener.
 */
package com.duowan.mobile.service;

import com.duowan.mobile.utils.ExecutorUtils;
import com.duowan.mobile.utils.AppLogger;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

class CallbackDispatcher {
	private final Executor executor = ExecutorUtils.defaultExecutor();
	private final ConcurrentHashMap<Object, CopyOnWriteArraySet<MessageListener>> mCallbacks = new ConcurrentHashMap<Object, CopyOnWriteArraySet<MessageListener>>();

	public void register(Object key, MessageListener callback) {
		CopyOnWriteArraySet<MessageListener> callbackSet = getCallbackSet(key, true);
		// Removing first means an equal listener, such as another AnnotatedListener for the same
		// object, is replaced by the new instance; add alone would keep the old one.
		removeCallback(callbackSet, callback);
		callbackSet.add(callback);

		AppLogger.debug(this, "registCallback for %s, callback size = %d", key, callbackSet.size());
	}

	/**
	 * Double-checked under the lock so two racing registers share one set; with forceCreate false
	 * a missing key yields null.
	 */
	private CopyOnWriteArraySet<MessageListener> getCallbackSet(Object key, boolean forceCreate) {
		CopyOnWriteArraySet<MessageListener> callbackSet = mCallbacks.get(key);
		if (callbackSet == null) {
			synchronized (this) {
				if (mCallbacks.get(key) == null && forceCreate) {
					CopyOnWriteArraySet<MessageListener> newSet = new CopyOnWriteArraySet<MessageListener>();
					mCallbacks.put(key, newSet);
				}
				callbackSet = mCallbacks.get(key);
			}
		}
		return callbackSet;
	}

	private void removeCallback(CopyOnWriteArraySet<MessageListener> callbacks, MessageListener callback) {
		if (callbacks != null && callback != null) {
			callbacks.remove(callback);
		}
	}

	public void unregister(MessageListener callback) {
		// Sets left empty stay in the map.
		for (CopyOnWriteArraySet<MessageListener> callbackSet : mCallbacks.values()) {
			removeCallback(callbackSet, callback);
		}
	}

	/**
	 * Each listener gets its own executor task, queued in set iteration order; the result is true
	 * even when no set exists for the key.
	 */
	public boolean dispatch(Object key, final int messageId, final Object... args) {
		CopyOnWriteArraySet<MessageListener> callbackSet = getCallbackSet(key, false);
		if (callbackSet != null) {
			for (final MessageListener listener : callbackSet) {
				executor.execute(new Runnable() {
					@Override
					public void run() {
						listener.onMessage(messageId, args);
					}
				});
			}
		}
		return true;
	}
}
