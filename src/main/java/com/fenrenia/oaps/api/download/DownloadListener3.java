/*
 * Adapts StorageListener events into one abstract onChange call per DownloadListener2 entry.
 * Single inserts and updates pass the entry straight through, and bulk inserts reuse the bulk
 * update loop. Deletions first reset the entry's status to DownloadStatus.UNINITIALIZED and then
 * report it through onChange. A subclass therefore sees a removed task as an uninitialized one
 * rather than as a separate delete event.
 */
package com.fenrenia.oaps.api.download;

import android.util.Log;

import com.fenrenia.oaps.StorageListener;
import com.fenrenia.oaps.core.util.log.OapsLog;

import java.util.Collection;
import java.util.Map;

public abstract class DownloadListener3 implements StorageListener {
    /**
     * download status callback
     *
     * @param info download info
     */
    public abstract void onChange(DownloadListener2 info);

    @Override
    public void onInserted(String pkgName, DownloadListener2 downloadInfo) {
        onChange(downloadInfo);
    }

    @Override
    public void onInsertedAll(Map<String, DownloadListener2> cacheInfo) {
        onUpdatedAll(cacheInfo);
    }

    @Override
    public void onUpdated(String pkgName, DownloadListener2 downloadInfo) {
        onChange(downloadInfo);
    }

    @Override
    public void onUpdatedAll(Map<String, DownloadListener2> cacheInfo) {
        // A null or empty map produces no onChange calls; otherwise the calls follow the order of
        // the map's values().
        if (null != cacheInfo && !cacheInfo.isEmpty()) {
            Collection<DownloadListener2> values = cacheInfo.values();
            for (DownloadListener2 info : values) {
                onChange(info);
            }
        }
    }

    @Override
    public void onDeleted(String key, DownloadListener2 data) {
        // A null single deletion is dropped without any onChange call.
        if (null != data) {
            if (OapsLog.isDebugable()) {
                Log.d("ondelete: ", "start " + ((null == data) ? null : data.toString()));
            }
            if (null != data) {
                data.setStatus(DownloadStatus.UNINITIALIZED.index());
            }
            if (OapsLog.isDebugable()) {
                Log.d("ondelete: ", "end: " + ((null == data) ? null : data.toString()));
            }
            onChange(data);
        }
    }

    @Override
    public void onDeletedAll(Map<String, DownloadListener2> kv) {
        if (null != kv && !kv.isEmpty()) {
            Collection<DownloadListener2> values = kv.values();
            // Unlike onDeleted, a null value inside the map is still passed to onChange; only its
            // status reset is skipped.
            for (DownloadListener2 data : values) {
                if (OapsLog.isDebugable()) {
                    Log.d("ondelete: ", "map start: " + ((null == data) ? null : data.toString()));
                }
                if (null != data) {
                    data.setStatus(DownloadStatus.UNINITIALIZED.index());
                }
                if (OapsLog.isDebugable()) {
                    Log.d("ondelete: ", "map end: " + ((null == data) ? null : data.toString()));
                }
                onChange(data);
            }
        }
    }
}
