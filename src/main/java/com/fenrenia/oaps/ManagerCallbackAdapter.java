/*
 * Relays store change events to DownloadManager2. Single adds and updates go to updatePending, and
 * batch adds and updates go to refreshPending. Removals arrive with null values, so those packages
 * leave the pending set.
 */
package com.fenrenia.oaps;

import com.fenrenia.oaps.api.download.DownloadInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class ManagerCallbackAdapter implements DownloadCallback {
    final DownloadManager2 manager;

    ManagerCallbackAdapter(DownloadManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void onAdded(String pkg, DownloadInfo value) {
        manager.updatePending(pkg, value);
    }

    @Override
    public void onAddedAll(Map<String, DownloadInfo> defaultDto) {
        manager.refreshPending(defaultDto);
    }

    @Override
    public void onUpdated(String pkg, DownloadInfo value) {
        manager.updatePending(pkg, value);
    }

    @Override
    public void onUpdatedAll(Map<String, DownloadInfo> defaultDto) {
        manager.refreshPending(defaultDto);
    }

    @Override
    public void onRemoved(String pkg, DownloadInfo value) {
        manager.updatePending(pkg, null);
    }

    @Override
    public void onRemovedAll(Map<String, DownloadInfo> removed) {
        // Each removed key maps to null because refreshPending drops keys whose value is null;
        // passing the removed values would re-add any that were still PREPARE or STARTED. A null
        // or empty removal still calls refreshPending, which re-evaluates the timer.
        Map<String, DownloadInfo> clear = new HashMap<String, DownloadInfo>();
        if (removed != null && !removed.isEmpty()) {
            Set<String> keys = removed.keySet();
            for (String key : keys) {
                clear.put(key, null);
            }
        }
        manager.refreshPending(clear);
    }
}
