/*
 * Wraps a backing MapStorage, merges incoming values with stored ones through the subclass's
 * combine, and reports each change that takes effect to registered listeners. Every write goes to
 * backing first. The protected listener field then turns the event into a notifySingle or
 * notifyBatch call, which passes it to external listeners held by weak references and keyed by
 * hashCode. Values that leave the class, whether returned or sent to listeners, first pass through
 * combine(null, value).
 */
package com.nearme.common.storage;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 监听Map变化的Storage
 */
public abstract class ObservableStorage<K, V> implements MapStorage<K, V> {

    /** 真实数据处理类 */
    protected MapStorage<K, V> backing;

    /**
     * Every method uses backing without a null check, so it must be non-null.
     */
    public ObservableStorage(MapStorage<K, V> backing) {
        this.backing = backing;
    }

    @Override
    public void put(K key, V value) {
        // put and putMerged behave the same way: both merge with any existing value through
        // mergeValue, so put does not replace the value outright.
        mergeValue(key, value);
    }

    @Override
    public V remove(K key) {
        if (key == null) {
            return null;
        }
        // Only a removal that returns a value raises onRemoved, so a missing key notifies nobody.
        V removed = backing.remove(key);
        if (removed != null) {
            listener.onRemoved(key, removed);
        }
        return removed;
    }

    @Override
    public V get2(K key) {
        V value = backing.get2(key);
        // The caller gets combine(null, stored) rather than the stored object.
        return value != null ? combine(null, value) : null;
    }

    @Override
    public void putMerged(K key, V value) {
        mergeValue(key, value);
    }

    @Override
    public void putAll(Map<K, V> changedMap) {
        if (changedMap == null || changedMap.isEmpty()) {
            return;
        }
        // backing.asMap() is read once to look up the current value for each key, and splitChanges
        // skips keys whose new value is null.
        Map<K, V>[] changes = splitChanges(changedMap, backing.asMap());
        backing.putAll(changes[0]);
        // Every key is reported as added, including keys that already existed, and listeners get
        // combine(null, new) instead of the merged value.
        listener.onBatchAdded(changes[1]);

    }

    @Override
    public Map<K, V> removeAll(K... ids) {
        if (ids == null || ids.length == 0) {
            return new HashMap<K, V>();
        }

        // Only ids that backing reports as removed appear in the result and the event, and if none
        // were removed nothing is sent.
        Map<K, V> removed = backing.removeAll(ids);
        if (removed == null || removed.isEmpty()) {
            return new HashMap<K, V>();
        }
        listener.onBatchRemoved(removed);
        return removed;
    }

    @Override
    public Map<K, V> getAll(K... ids) {
        return mapValues(backing.getAll(ids));
    }

    @Override
    public void mergeAll(Map<K, V> changedMap) {
        if (changedMap == null || changedMap.isEmpty()) {
            return;
        }
        Map<K, V>[] changes = splitChanges(changedMap, backing.asMap());
        backing.mergeAll(changes[0]);
        // This is the same split as putAll, but every key is reported as an update, including keys
        // that were new.
        listener.onBatchUpdated(changes[1]);
    }

    @Override
    public Map<K, V> asMap() {
        Map<K, V> rawMap = backing.asMap();
        return mapValues(rawMap);
    }

    /**
     * 是否存在指定id的数据
     */
    public boolean contains(K appId) {
        // Tests the raw backing value without calling combine.
        return backing.get2(appId) != null;
    }

    protected void mergeValue(K key, V value) {
        // A null key or value is dropped silently, and no event is sent.
        if (key == null || value == null) {
            return;
        }
        V existing = backing.get2(key);
        // existing is null for a new key, so combine must accept a null local value.
        V merged = combine(existing, value);
        if (existing != null) {
            backing.putMerged(key, merged);
            // Listeners receive combine(null, merged), which is derived from the merged value
            // rather than the stored object itself.
            listener.onUpdated(key, this.combine(null, merged));
        } else {
            backing.put(key, merged);
            listener.onAdded(key, this.combine(null, merged));
        }
    }

    /**
     * Always returns a new HashMap that skips null values, and for null or empty input it returns
     * an empty map.
     */
    private Map<K, V> mapValues(Map<K, V> rawMap) {
        Map<K, V> copy = new HashMap<K, V>();
        if (rawMap == null || rawMap.isEmpty()) {
            return copy;
        }
        for (K key : rawMap.keySet()) {
            V value = rawMap.get(key);
            if (value != null) {
                V built = combine(null, value);
                copy.put(key, built);
            }
        }
        return copy;
    }

    /**
     * 比较更新，比较返回更新结果
     */
    private Map<K, V>[] splitChanges(Map<K, V> changeMap, Map<K, V> localMap) {
        // Builds two maps: index 0 holds combine(local, new) for backing, and index 1 holds
        // combine(null, new) for listeners. For example, local {a=x} and changes {a=y, b=z} give
        // [{a=combine(x,y), b=combine(null,z)}, {a=combine(null,y), b=combine(null,z)}].
        @SuppressWarnings("unchecked")
        Map<K, V>[] changes = new HashMap[2];

        Map<K, V> changeToMerge = new HashMap<K, V>();
        Map<K, V> changeToSave = new HashMap<K, V>();
        changes[0] = changeToMerge;
        changes[1] = changeToSave;
        // With no changes, both maps come back empty.
        if (changeMap == null || changeMap.isEmpty()) {
            return changes;
        }
        for (K key : changeMap.keySet()) {
            // localValue is null when the key is absent, which makes the entry an addition in the
            // merged map.
            V localValue = localMap.get(key);
            V changedValue = changeMap.get(key);
            if (changedValue == null) {
                continue;
            }
            V merged = combine(localValue, changedValue);
            changeToMerge.put(key, merged);
            changeToSave.put(key, combine(null, changedValue));
        }
        return changes;
    }

    // /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * 监听类
     */
    // /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /** Map变化的监听列表 */
    private Map<Integer, WeakReference<MapListener<K, V>>> mListeners = new HashMap<Integer, WeakReference<MapListener<K, V>>>();

    /**
     * 添加监听
     */
    public void addListener(MapListener<K, V> listener) {
        // Listeners are keyed by hashCode, so a second listener with the same hash is ignored
        // while the first is still reachable. Entries are weak, so a listener with no other strong
        // reference can be collected and then stops getting events.
        synchronized (mListeners) {
            int id = listener.hashCode();
            if (!mListeners.containsKey(id)) {
                mListeners.put(id, new WeakReference<MapListener<K, V>>(listener));
            } else {
                WeakReference<MapListener<K, V>> exist = mListeners.get(id);
                // A slot whose listener has been collected is reused for the new listener.
                if (exist == null || exist.get() == null) {
                    mListeners.put(id, new WeakReference<MapListener<K, V>>(listener));
                }
            }
        }
    }

    /**
     * 移除监听
     */
    public synchronized void removeListener(MapListener<K, V> listener) {
        synchronized (mListeners) {
            // Removal goes by hashCode alone, so it drops whichever listener holds that hash.
            int id = listener.hashCode();
            if (mListeners.containsKey(id)) {
                mListeners.remove(id);
            }
        }
    }

    /** 数据变化的类型 */
    private final int TYPE_INSERT = 0x01;
    private final int TYPE_CHANGE = 0x02;
    private final int TYPE_REMOVE = 0x03;
    /**
     * notifyBatch handles only the batch codes and notifySingle only the single codes, and any
     * other code falls to a default branch that does nothing.
     */
    private final int TYPE_BATCH_INSERT = 0x04;
    private final int TYPE_BATCH_UPDATE = 0x05;
    private final int TYPE_BATCH_REMOVE = 0x06;

    /**
     * The internal dispatcher that this class's own methods call. It is not stored in mListeners,
     * and it turns each callback into a type code for notifySingle or notifyBatch.
     */
    protected MapListener<K, V> listener = new MapListener<K, V>() {

        @Override
        public void onAdded(K id, V object) {
            notifySingle(id, object, TYPE_INSERT);
        }

        @Override
        public void onBatchAdded(Map<K, V> changedMap) {
            notifyBatch(changedMap, TYPE_BATCH_INSERT);
        }

        @Override
        public void onUpdated(K id, V object) {
            notifySingle(id, object, TYPE_CHANGE);
        }

        @Override
        public void onBatchUpdated(Map<K, V> changedMap) {
            notifyBatch(changedMap, TYPE_BATCH_UPDATE);
        }

        @Override
        public void onRemoved(K id, V object) {
            notifySingle(id, object, TYPE_REMOVE);
        }

        @Override
        public void onBatchRemoved(Map<K, V> changedMap) {
            notifyBatch(changedMap, TYPE_BATCH_REMOVE);
        }
    };

    /**
     * Merges newly into local. local is null for a new key and for every value that leaves the
     * class, so implementations must handle a null local.
     */
    protected abstract V combine(V local, V newly);

    /**
     * 批量变化通知回调逻辑
     */
    public void notifyBatch(Map<K, V> changedMap, int type) {
        // Callbacks run while the lock is held and the listener map is being iterated, so they
        // must not add or remove listeners.
        synchronized (mListeners) {
            if (changedMap == null) {
                return;
            }
            Iterator<Entry<Integer, WeakReference<MapListener<K, V>>>> it = mListeners.entrySet().iterator();
            while (it.hasNext()) {
                Entry<Integer, WeakReference<MapListener<K, V>>> entry = it.next();
                MapListener<K, V> listener = entry.getValue().get();
                if (listener == null || listener == null) {
                    // Entries whose listener has been collected are pruned here, during
                    // notification.
                    it.remove();
                    continue;
                }
                switch (type) {
                case TYPE_BATCH_INSERT:
                    listener.onBatchAdded(changedMap);
                    break;
                case TYPE_BATCH_REMOVE:
                    listener.onBatchRemoved(changedMap);
                    break;
                case TYPE_BATCH_UPDATE:
                    listener.onBatchUpdated(changedMap);
                    break;
                default:
                    break;
                }
            }
        }
    }

    /**
     * 单条数据变化通知回调逻辑
     */
    public void notifySingle(K key, Object object, int type) {
        synchronized (mListeners) {
            // A null value notifies nobody.
            if (object == null) {
                return;
            }
            Iterator<Entry<Integer, WeakReference<MapListener<K, V>>>> it = mListeners.entrySet().iterator();
            while (it.hasNext()) {
                Entry<Integer, WeakReference<MapListener<K, V>>> entry = it.next();
                MapListener<K, V> listener = entry.getValue().get();
                if (listener == null || listener == null) {
                    it.remove();
                    continue;
                }
                switch (type) {
                case TYPE_INSERT:
                    listener.onAdded(key, (V) object);
                    break;
                case TYPE_REMOVE:
                    listener.onRemoved(key, (V) object);
                    break;
                case TYPE_CHANGE:
                    listener.onUpdated(key, (V) object);
                    break;
                default:
                    break;
                }
            }
        }
    }
}
