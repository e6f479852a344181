/*
 * Buffers exposure items on the main thread and sends them in batches: reportItem and cacheItem
 * group items by source and pageID, deduplicated by docId, and flushCache reports each group
 * through RealTimeLogReport then empties the buffer.
 */
package com.heytap.mid_kit.common.exposure.realtime

import com.heytap.browser.common.log.CommonLog
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.pluginmanager.plugin_api.bean.Item

/**
 * 上报处理实现类
 */
abstract class ExposureReporter {
    /**
     * Inner maps are keyed by docId, so a repeated docId replaces the earlier Item but keeps its
     * first position in the batch.
     */
    private val pendingItems: MutableMap<String, MutableMap<String, Item>> = LinkedHashMap()
    private val keySeparator = ":"

    fun reportItem(
        id: String?,
        transparent: String?,
        issuedReason: String?,
        source: String,
        pageID: String
    ) {
        require(AppExecutors.isMainThread())
        // A null id drops the report.
        id?.let { Item(it, transparent).apply { this.issuedReason = issuedReason }?.run { cacheItem(this, source, pageID) } }
    }

    fun cacheItem(item: Item?, source: String, pageID: String) {
        if (item == null) {
            return
        }
        require(AppExecutors.isMainThread())
        val key = source + keySeparator + pageID
        val items = pendingItems[key]
        if (items != null) {
            item.docId?.let { items[it] = item }
        } else {
            val newItems: MutableMap<String, Item> = LinkedHashMap()
            // An item without a docId is dropped and creates no group.
            val docId = item.docId ?: return
            newItems[docId] = item
            pendingItems[key] = newItems
        }
    }

    fun flushCache() {
        require(AppExecutors.isMainThread())
        if (pendingItems.isEmpty()) {
            return
        }
        for ((key, value1) in pendingItems) {
            if (value1 == null || value1.isEmpty()) {
                continue
            }
            val list: List<Item> = ArrayList(value1.values)
            if (list.isNotEmpty()) {
                try {
                    // The key splits back into source at index 0 and pageID at index 1.
                    val pageID = key.split(keySeparator)[1]
                    RealTimeLogReport.reportExpose(
                        key.split(keySeparator)[0],
                        pageID, list
                    )
                } catch (e: Exception) {
                    CommonLog.e("RealTimeLogReport", "sure key use SPLIT_CHAR to get. .... $e")
                }

            }
        }
        // Groups whose report threw are cleared too and never retried.
        pendingItems.clear()
    }
}
