/*
 * Keeps weakly held listeners, each with a key and a tag, and forwards key/value changes to those
 * whose key equals the changed key. notifyChange posts every match to the main looper, so onChange
 * runs on the main thread whatever thread reported the change. Listeners leave through unBind, or
 * lazily once collected, during notifyChange or tag-based unBind.
 */
package com.nearme.common.observer;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 更改分发者
 */
public abstract class ChangeDispatcher<K, V, T> {
    /**
     * Keyed by the listener's hashCode, and held weakly so binding never keeps a listener alive.
     */
    private Map<Integer, Reference<ChangeListener<K, V, T>>> mMap;

    private Handler mHandler;

    public ChangeDispatcher() {
        mHandler = new Handler(Looper.getMainLooper());
        mMap = new ConcurrentHashMap<Integer, Reference<ChangeListener<K, V, T>>>();
    }

    /**
     * A second listener with the same hashCode overwrites the first entry.
     */
    public void bind(ChangeListener<K, V, T> view) {
        int key = view.hashCode();
        mMap.put(key, new WeakReference<ChangeListener<K, V, T>>(view));
    }

    public void unBind(ChangeListener<K, V, T> view) {
        mMap.remove(view.hashCode());
    }

    /**
     * 根据Tag解除绑定，同时清理已被回收的监听者
     */
    public void unBind(T tag) {
        if (tag == null) {
            return;
        }
        Iterator<Integer> temp = mMap.keySet().iterator();
        while (temp.hasNext()) {
            int key = temp.next();
            Reference<ChangeListener<K, V, T>> reference = mMap.get(key);
            if (reference == null) {
                continue;
            }
            ChangeListener<K, V, T> view = reference.get();
            if (view == null) {
                temp.remove();
                continue;
            }
            // getTag() is dereferenced, so every live listener reached here must carry a non-null
            // tag.
            if (view != null && view.getTag().equals(tag)) {
                temp.remove();
            }
        }
    }

    /**
     * 在主线程通知Key匹配的监听者，并移除已被回收的监听者
     */
    protected void notifyChange(final K key, final V value) {
        final Iterator<Integer> temp = mMap.keySet().iterator();
        while (temp.hasNext()) {
            int id = temp.next();
            Reference<ChangeListener<K, V, T>> reference = mMap.get(id);
            if (reference == null) {
                continue;
            }
            final ChangeListener<K, V, T> listener = reference.get();
            if (listener != null && matchesKey(key, listener)) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The key is checked again when the runnable runs, so a listener whose key
                        // was changed through setKey after posting is skipped.
                        if (matchesKey(key, listener)) {
                            listener.onChange(key, value);
                        }
                    }
                });
            } else {
                if (listener == null) {
                    // Collected listeners are pruned here; live ones with another key stay.
                    mMap.remove(id);
                }
            }
        }

    }

    /**
     * A null key never matches; otherwise equals against the listener's current key decides.
     */
    protected boolean matchesKey(K key, ChangeListener<K, V, T> listener) {
        if (key != null && listener != null && key.equals(listener.getKey())) {
            return true;
        }
        return false;
    }

    /**
     * 逐项通知Map中的每个Key
     */
    protected void notifyChangeAll(final Map<K, V> maps) {
        // Each entry becomes its own notifyChange call, so one batch posts one runnable per
        // matching listener per key.
        if (maps == null || maps.isEmpty()) {
            return;
        }
        Set<K> set = maps.keySet();
        for (K key : set) {
            notifyChange(key, maps.get(key));
        }
    }
}
