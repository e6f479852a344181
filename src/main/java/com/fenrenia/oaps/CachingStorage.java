/*
 * Wraps another DownloadStorage so that each incoming value is merged, through the abstract merge,
 * into whatever is already stored, and registered StorageListeners hear about each change. Writes
 * go through store or splitChanges. Each merges into the stored entry and then hands the notifier
 * a separate merge(null, value) result. The notifier is a StorageNotifier that calls back into
 * notifyListeners or notifyMapListeners with a type code, and those methods fan the event out to
 * each live listener in the weakly held listener map. Reads also return merge(null, value) results
 * rather than the backing store's objects.
 */
package com.fenrenia.oaps;

import com.fenrenia.oaps.support.util.log.OapsLog;
import com.fenrenia.oaps.api.download.DownloadListener2;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 实现缓存业务的Storage
 */
public abstract class CachingStorage implements DownloadStorage {

    protected DownloadStorage storage = null;
    /**
     * Keyed by the listener's hashCode, with the listener held only through a WeakReference, so
     * registering here does not keep a listener alive; cleared references are pruned on the next
     * notification.
     */
    private Map<Integer, WeakReference<StorageListener>> listeners = new ConcurrentHashMap<Integer, WeakReference<StorageListener>>();
    /**
     * Every write reports through this object, which turns each callback into a notifyListeners or
     * notifyMapListeners call with the matching type code.
     */
    protected StorageListener notifier = new StorageNotifier(this);

    /**
     * These values must equal the literals StorageNotifier passes: 1 to 3 for single-entry events
     * and 4 to 6 for batch events.
     */
    private final int TYPE_INSERT = 1;
    private final int TYPE_UPDATE = 2;
    private final int TYPE_DELETE = 3;
    private final int TYPE_INSERT_ALL = 4;
    private final int TYPE_UPDATE_ALL = 5;
    private final int TYPE_DELETE_ALL = 6;

    public CachingStorage(DownloadStorage ds) {
        storage = ds;
    }

    public void put(String key, DownloadListener2 value) {
        store(key, value);
    }

    /**
     * A null key returns null without touching storage, and listeners are told only when the
     * backing store actually returned a removed value.
     */
    public DownloadListener2 remove(String key) {
        if (null == key) {
            return null;
        }

        DownloadListener2 value = storage.remove(key);
        if (null != value) {
            notifier.onDeleted(key, value);
        }
        return value;
    }

    public DownloadListener2 get(String key) {
        DownloadListener2 result = storage.get(key);
        if (result == null) {
            return null;
        }

        // In DownloadController, merge with a null stored value builds a new object, so a caller
        // changing the result does not change the stored entry.
        DownloadListener2 value = merge((DownloadListener2) null, result);

        return value;
    }

    /**
     * Same path as put: store decides between insert and update by whether a value is already
     * stored under the key.
     */
    public void update(String key, DownloadListener2 value) {
        store(key, value);
    }

    public void putAll(Map<String, DownloadListener2> map) {
        if ((null == map) || (map.isEmpty())) {
            return;
        }
        // diff[0] holds the merged values to store and diff[1] the values to announce; keys that
        // were already present are merged into their entries but are still reported through
        // onInsertedAll.
        Map<String, DownloadListener2>[] diff = splitChanges(map, storage.snapshot());
        storage.putAll(diff[0]);
        notifier.onInsertedAll(diff[1]);
    }

    public Map<String, DownloadListener2> removeAll(String... keys) {
        if ((null == keys) || (keys.length == 0)) {
            // Returns a fresh empty map rather than null, so callers can iterate the result
            // without a null check.
            return new HashMap<String, DownloadListener2>();
        }

        Map<String, DownloadListener2> map = storage.removeAll(keys);
        if ((null == map) || (map.isEmpty())) {
            return new HashMap<String, DownloadListener2>();
        }
        // Listeners receive the removed values exactly as the backing store returned them, without
        // a merge copy.
        notifier.onDeletedAll(map);
        return map;
    }

    public Map<String, DownloadListener2> getAll(String... keys) {
        Map<String, DownloadListener2> result = storage.getAll(keys);

        // mergedCopy turns a null result (MemoryStorage returns null for no keys) into an empty
        // map and drops keys mapped to null.
        return mergedCopy(result);
    }

    public void updateAll(Map<String, DownloadListener2> map) {
        if ((null == map) || (map.isEmpty())) {
            return;
        }

        // A key with no stored value is merged against null and stored as well, so updateAll also
        // inserts.
        Map<String, DownloadListener2>[] diff = splitChanges(map, storage.snapshot());

        storage.updateAll(diff[0]);
        notifier.onUpdatedAll(diff[1]);
    }

    public Map<String, DownloadListener2> snapshot() {
        // Each entry is passed through merge(null, value), so callers get a new map rather than
        // the backing store's own map.
        return mergedCopy(storage.snapshot());
    }

    public boolean contains(String key) {
        // Skips merging; a key mapped to null, or a null key, counts as absent.
        DownloadListener2 value = storage.get(key);
        return value != null;
    }

    /**
     * A null key or value is dropped silently, with no notification. For example, if key "a" is
     * already stored, the input is merged into that entry, written with update and announced with
     * onUpdated; if "a" is new, the merge of null and the input is written with put and announced
     * with onInserted.
     */
    protected void store(String key, DownloadListener2 value) {
        if ((null == key) || (null == value)) {
            return;
        }

        DownloadListener2 oldValue = storage.get(key);
        DownloadListener2 newValue = merge(oldValue, value);

        // 如果已经存在，就是修改操作，否则是新增操作
        if (null != oldValue) {
            storage.update(key, newValue);
            // Listeners get a separate merge(null, newValue) result instead of the instance just
            // written to storage.
            notifier.onUpdated(key, merge((DownloadListener2) null, newValue));
        } else {
            storage.put(key, newValue);
            notifier.onInserted(key, merge((DownloadListener2) null, newValue));
        }
    }

    /**
     * Builds a new HashMap of merge(null, value) results; a null or empty input gives an empty
     * map, and null values are skipped.
     */
    private Map<String, DownloadListener2> mergedCopy(Map<String, DownloadListener2> map) {
        Map<String, DownloadListener2> result = new HashMap<String, DownloadListener2>();
        // check params
        if ((null == map) || (map.isEmpty())) {
            return result;
        }

        for (String key : map.keySet()) {
            DownloadListener2 origin = map.get(key);
            if (null == origin) {
                continue;
            }

            DownloadListener2 copy = merge((DownloadListener2) null, origin);
            result.put(key, copy);
        }

        return result;
    }

    /**
     * 把新数据拆分为要存储的合并结果（下标0）和要通知监听器的副本（下标1）
     * 
     * @param newValues
     * @param oldValues
     */
    @SuppressWarnings("unchecked")
    private Map<String, DownloadListener2>[] splitChanges(Map<String, DownloadListener2> newValues,
            Map<String, DownloadListener2> oldValues) {
        Map<String, DownloadListener2>[] searching = new HashMap[2];
        Map<String, DownloadListener2> inner = new HashMap<String, DownloadListener2>();
        Map<String, DownloadListener2> outer = new HashMap<String, DownloadListener2>();
        searching[0] = inner;
        searching[1] = outer;

        if ((null == newValues) || (newValues.isEmpty())) {
            return searching;
        }

        for (String key : newValues.keySet()) {
            // oldValues must not be null here. With MemoryStorage, snapshot is the live map, so
            // searchedValue is the stored object itself, and DownloadController's merge writes the
            // new fields straight into it.
            DownloadListener2 searchedValue = oldValues.get(key);
            DownloadListener2 newValue = newValues.get(key);
            if (newValue == null) {
                continue;
            }

            DownloadListener2 newMergedValue = merge(searchedValue, newValue);

            inner.put(key, newMergedValue);
            // The announced value is built from the raw input, not from the merged result.
            outer.put(key, merge((DownloadListener2) null, newValue));
        }

        return searching;
    }

    /**
     * Listeners are matched only by hashCode: a call whose hash is already present with a live
     * reference is ignored, while an entry whose reference has been cleared is replaced. A second,
     * different listener with an equal hash code therefore shares that one slot.
     */
    public void addListener(StorageListener listener) {
        synchronized (listeners) {
            int hash = listener.hashCode();
            if (!listeners.containsKey(Integer.valueOf(hash))) {
                OapsLog.d("oaps_sdk_storage", "register: listener: " + listener.toString());
                listeners.put(Integer.valueOf(hash), new WeakReference<StorageListener>(listener));
            } else {
                WeakReference<StorageListener> weak = listeners.get(Integer.valueOf(hash));
                if ((weak == null) || (weak.get() == null)) {
                    OapsLog.d("oaps_sdk_storage", "weak register: listener: "
                            + listener.toString());
                    listeners.put(Integer.valueOf(hash), new WeakReference<StorageListener>(
                            listener));
                }
            }
        }
    }

    /**
     * Removes whatever entry is held under the listener's hash code, whichever listener object it
     * points to.
     */
    public synchronized void removeListener(StorageListener listener) {
        synchronized (listeners) {
            int hash = listener.hashCode();
            if (listeners.containsKey(Integer.valueOf(hash))) {
                OapsLog.d("oaps_sdk_storage", "unregister: listener: " + listener.toString());
                listeners.remove(Integer.valueOf(hash));
            }
        }
    }

    /**
     * storedValue may be null. The returned object is what gets stored, and calls with a null
     * storedValue produce the values handed to readers and listeners.
     */
    protected abstract DownloadListener2 merge(DownloadListener2 storedValue,
            DownloadListener2 inputValue);

    /**
     * 通知监听器的存储事件
     * 
     * @param map
     * @param type
     */
    public void notifyMapListeners(Map<String, DownloadListener2> map, int type) {
        // A null map returns before any pruning. Each callback runs on the caller's thread while
        // the lock on listeners is held.
        synchronized (listeners) {
            if (null == map) {
                return;
            }
            Iterator<Entry<Integer, WeakReference<StorageListener>>> iter = listeners.entrySet()
                    .iterator();
            while(iter.hasNext()) {
                Entry<Integer, WeakReference<StorageListener>> entry = iter.next();
                WeakReference<StorageListener> weak = entry.getValue();
                StorageListener listener = weak == null ? null : weak.get();
                if (listener != null) {
                    // Codes other than 4 to 6 reach default and notify no one, but cleared
                    // references are still pruned.
                    switch (type) {
                        case TYPE_INSERT_ALL:
                            if (OapsLog.isDebugable()) {
                                OapsLog.d(
                                        "oaps_sdk_storage",
                                        " listener: " + listener.toString() + "\n"
                                                + " map insert: key: " + map.size());
                            }
                            listener.onInsertedAll(map);
                            break;
                        case TYPE_UPDATE_ALL:
                            if (OapsLog.isDebugable()) {
                                OapsLog.d(
                                        "oaps_sdk_storage",
                                        " listener: " + listener.toString() + "\n"
                                                + " map change: key: " + map.size());
                            }
                            listener.onUpdatedAll(map);
                            break;
                        case TYPE_DELETE_ALL:
                            if (OapsLog.isDebugable()) {
                                OapsLog.d(
                                        "oaps_sdk_storage",
                                        " listener: " + listener.toString() + "\n"
                                                + " map delete: key: " + map.size());
                            }
                            listener.onDeletedAll(map);
                            break;
                        default:
                            break;
                    }
                } else {
                    if (OapsLog.isDebugable()) {
                        OapsLog.d("oaps_sdk_storage", "weak remove listener: null" + "\n"
                                + "map type: " + type + " map delete: key: " + map.size());
                    }
                    // The entry-set iterator of the ConcurrentHashMap removes the cleared entry
                    // from the listener map itself.
                    iter.remove();
                }
            }
        }

    }

    /**
     * 通知监听器的存储事件
     * 
     * @param key
     * @param value
     * @param type
     */
    @SuppressWarnings("unchecked")
    public void notifyListeners(String key, Object value, int type) {
        // A null value returns at once; otherwise the value is cast to DownloadListener2, and only
        // codes 1 to 3 trigger a callback.
        synchronized (listeners) {
            if (null == value) {
                return;
            }

            Iterator<Entry<Integer, WeakReference<StorageListener>>> iter = listeners.entrySet()
                    .iterator();
            while (iter.hasNext()) {
                Entry<Integer, WeakReference<StorageListener>> entry = iter.next();
                WeakReference<StorageListener> weak = entry.getValue();
                StorageListener listener = weak == null ? null : weak.get();
                if (listener != null) {
                    switch (type) {
                        case TYPE_INSERT:
                            if (OapsLog.isDebugable()) {
                                OapsLog.d("oaps_sdk_storage", "listener: "
                                        + listener.toString() + "\n" + " insert:  key: " + key
                                        + " value: " + value.toString());
                            }
                            listener.onInserted(key, (DownloadListener2) value);
                            break;
                        case TYPE_UPDATE:
                            if (OapsLog.isDebugable()) {
                                OapsLog.d("oaps_sdk_storage", "listener: "
                                        + listener.toString() + "\n" + " change:  key: " + key
                                        + " value: " + value.toString());
                            }
                            listener.onUpdated(key, (DownloadListener2) value);
                            break;
                        case TYPE_DELETE:
                            if (OapsLog.isDebugable()) {
                                OapsLog.d("oaps_sdk_storage", "listener: "
                                        + listener.toString() + "\n" + " delete:  key: " + key
                                        + " value: " + value.toString());
                            }
                            listener.onDeleted(key, (DownloadListener2) value);
                            break;
                        default:
                            break;
                    }
                } else {
                    if (OapsLog.isDebugable()) {
                        OapsLog.d("oaps_sdk_storage",
                                "weak remove listener: null" + "\n" + "type: " + type + " key: "
                                        + key + " value: " + value.toString());
                    }
                    // Cleared references are pruned on single-entry notifications as well.
                    iter.remove();
                }
            }
        }

    }

}
