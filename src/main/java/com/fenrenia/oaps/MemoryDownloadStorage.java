/*
 * Holds DownloadInfo values in a ConcurrentHashMap keyed by package name, and logs writes and
 * deletes when LogUtil reports debugging. Single and batch operations act on that one map, and
 * snapshot hands out the map itself.
 */
package com.fenrenia.oaps;

import com.fenrenia.oaps.api.download.DownloadInfo;
import com.fenrenia.oaps.internal.util.log.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MemoryDownloadStorage implements DownloadStorage {

	/**
	 * ConcurrentHashMap rejects null keys and values, so insert, update and the batch puts need
	 * non-null entries.
	 */
	private Map<String, DownloadInfo> store = new ConcurrentHashMap<String, DownloadInfo>();

	@Override
	public void insert(String key, DownloadInfo value) {
		if (LogUtil.isDebuggable()){
			LogUtil.d("oaps_sdk_storage", "insert: key: " + key + " value: " + (value == null ? null : value.toString()));
		}
		store.put(key, value);
	}

	@Override
	public DownloadInfo delete(String key) {
		if (LogUtil.isDebuggable()){
			LogUtil.d("oaps_sdk_storage", "delete: key: " + key);
		}
		return store.remove(key);
	}

	@Override
	public DownloadInfo get(String key) {
		// Checked here because ConcurrentHashMap.get would throw on a null key.
		if (key == null) {
			return null;
		}
		return store.get(key);
	}

	@Override
	public void update(String key, DownloadInfo value) {
		if (LogUtil.isDebuggable()){
			LogUtil.d("oaps_sdk_storage", "update: key: " + key + " value: " + (value == null ? null : value.toString()));
		}
		store.put(key, value);
	}

	@Override
	public void insertAll(Map<String, DownloadInfo> map) {
		if (map ==null || map.isEmpty()) {
            return;
        }
		if (LogUtil.isDebuggable()) {
		    Set<String> keys = map.keySet();
            for (String key : keys){
                DownloadInfo value = map.get(key);
                LogUtil.d("oaps_sdk_storage", "map insert: key: " + key + " value: " + (value == null ? null : value.toString()));
            }
		}
		store.putAll(map);
	}

	@Override
	public Map<String, DownloadInfo> removeAll(String... pkgs) {
	    if (pkgs == null || pkgs.length == 0) {
	        return null;
        }
        Map<String, DownloadInfo> removed = new HashMap<String, DownloadInfo>();
	    for (String pkg : pkgs) {
	        if (hasKey(pkg)) {
                LogUtil.d("oaps_sdk_storage", "map delete: key: " + pkg + " value: " + (removed.get(pkg) == null ? null : removed.get(pkg).toString()) );
                removed.put(pkg, store.remove(pkg));
            }
        }
	    return removed;
	}



	@Override
	public Map<String, DownloadInfo> getAll(String... pkgs) {
        if (pkgs == null || pkgs.length == 0) {
            return null;
        }
        Map<String, DownloadInfo> valued = new HashMap<String, DownloadInfo>();
        for (String pkg : pkgs) {
            if (hasKey(pkg)) {
                valued.put(pkg, store.get(pkg));
            }
        }
        return valued;
	}

    @Override
    public void updateAll(Map<String, DownloadInfo> map) {
        if (map == null || map.isEmpty()) {
            return;
        }
        if (LogUtil.isDebuggable()) {
            Set<String> keys = map.keySet();
            for (String key : keys) {
                DownloadInfo value = map.get(key);
                LogUtil.d("oaps_sdk_storage", "map update: key: " + key + " value: " + (value == null ? null : value.toString()));
            }
        }
        store.putAll(map);
    }


    private boolean hasKey(String key){
		return store.containsKey(key);
	}


    @Override
    public Map<String, DownloadInfo> snapshot() {
        return store;
    }
}
