/*
 * Holds download entries in a ConcurrentHashMap keyed by package name and logs writes when
 * debugging is on. It does no merging or notification, and snapshot hands out its own live map
 * rather than a copy.
 */
package com.fenrenia.oaps;

import com.fenrenia.oaps.support.util.log.OapsLog;
import com.fenrenia.oaps.api.download.DownloadListener2;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MemoryStorage implements DownloadStorage {
    /**
     * ConcurrentHashMap rejects null keys and values with NullPointerException, so callers must
     * filter nulls before put, update or putAll.
     */
    private Map<String, DownloadListener2> entries = new ConcurrentHashMap<String, DownloadListener2>();

    public void put(String key, DownloadListener2 value) {
        if (OapsLog.isDebugable()) {
            OapsLog.d("oaps_sdk_storage", "insert: key: " + key + " value: "
                    + ((value == null) ? null : value.toString()));
        }
        entries.put(key, value);
    }

    public DownloadListener2 remove(String key) {
        if (OapsLog.isDebugable()) {
            OapsLog.d("oaps_sdk_storage", "delete: key: " + key);
        }
        return entries.remove(key);
    }

    public DownloadListener2 get(String key) {
        DownloadListener2 value = null;
        // Guarded because ConcurrentHashMap.get throws on a null key.
        if (null == key) {
            return null;
        }
        value = entries.get(key);
        return value;
    }

    public void update(String key, DownloadListener2 value) {
        if (OapsLog.isDebugable()) {
            OapsLog.d("oaps_sdk_storage", "update: key: " + key + " value: "
                    + ((value == null) ? null : value.toString()));
        }
        // Identical to put, so updating an absent key inserts it.
        entries.put(key, value);
    }

    public void putAll(Map<String, DownloadListener2> map) {
        if ((map != null) && (!map.isEmpty())) {
            if (OapsLog.isDebugable()) {
                Set<Entry<String, DownloadListener2>> entrys = map.entrySet();
                for (Entry<String, DownloadListener2> entry : entrys) {
                    OapsLog.d("oaps_sdk_storage", "map insert: key: " + entry.getKey()
                            + " value: "
                            + ((entry.getValue() == null) ? null : entry.getValue().toString()));
                }
            }
            entries.putAll(map);
        }
    }

    public Map<String, DownloadListener2> removeAll(String... keys) {
        if ((keys == null) || (keys.length == 0)) {
            // Returns null rather than an empty map when no keys are given; CachingStorage turns
            // this into an empty map.
            return null;
        }
        Map<String, DownloadListener2> result = new HashMap<String, DownloadListener2>();
        for (String key : keys) {
            // keys must not contain null, since containsKey throws on it; keys that are absent are
            // left out of the result.
            if (hasKey(key)) {
                OapsLog.d("oaps_sdk_storage", "map delete: key: " + key + " value: "
                        + ((result.get(key) == null) ? null : result.get(key).toString()));
                result.put(key, entries.remove(key));
            }
        }
        return result;
    }

    public Map<String, DownloadListener2> getAll(String... keys) {
        if ((keys == null) || (keys.length == 0)) {
            return null;
        }
        Map<String, DownloadListener2> result = new HashMap<String, DownloadListener2>();
        for (String key : keys) {
            if (hasKey(key)) {
                // Only keys present at the hasKey check are read; a removal in between would store
                // null in the HashMap result.
                result.put(key, entries.get(key));
            }
        }
        return result;
    }

    public void updateAll(Map<String, DownloadListener2> map) {
        if ((map != null) && (!map.isEmpty())) {
            if (OapsLog.isDebugable()) {
                Set<Entry<String, DownloadListener2>> entrys = map.entrySet();
                for (Entry<String, DownloadListener2> entry : entrys) {
                    OapsLog.d("oaps_sdk_storage", "map update: key: " + entry.getKey()
                            + " value: "
                            + ((entry.getValue() == null) ? null : entry.getValue().toString()));
                }
            }
            entries.putAll(map);
        }
    }

    public Map<String, DownloadListener2> snapshot() {
        // Returns the live map: later writes show through it, and writing into it changes the
        // store directly.
        return entries;
    }

    private boolean hasKey(String key) {
        return entries.containsKey(key);
    }

}
