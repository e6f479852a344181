/*
 * Buffers exposed items per source and pageID, keeping one item per docId, until onExpose hands
 * each group to RealTimeLogReport.reportExpose and clears the buffer. All three methods require
 * the main thread, so the plain map is touched from one thread only.
 */
package com.heytap.mid_kit.common.exposure.realtime

import com.heytap.browser.common.log.CommonLog
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.pluginmanager.plugin_api.bean.Item

abstract class RealTimeLogReporter {
    /**
     * 结构：
     *
     * Key : [source] + [keySeparator] + [pageID]
     * Value: mutableMapOf: [docId : item]
     */
    private val pendingItems = mutableMapOf<String, MutableMap<String/*docId*/, Item>>()

    private val keySeparator = ":" /*keys are split on this to get source and pageID back*/

    fun addItem(docId: String?, transparent: String?, issuedReason: String?, source: String, pageID: String) {
        // Checked before the docId null check, so an off-thread call throws even when docId is
        // null.
        require(AppExecutors.isMainThread())
        docId ?: return
        val item = Item(docId, transparent).apply {
            this.issuedReason = issuedReason
        }
        addItem(item, source, pageID)
    }

    fun addItem(item: Item?, source: String, pageID: String) {
        item ?: return
        require(AppExecutors.isMainThread())
        // For example, source "feed" and pageID "p1" give "feed:p1". The source must not contain
        // ":", or onExpose splits the key wrongly.
        val key = "$source$keySeparator$pageID"
        val map = pendingItems[key]
        if (map != null) {
            // An item with the same docId replaces the earlier one, and a null docId adds nothing.
            map[item.docId ?: return] = item
            return
        }
        pendingItems[key] = mutableMapOf<String, Item>().apply {
            // return@addItem exits the whole method, so a null docId never stores the empty map.
            this[item.docId ?: return@addItem] = item
        }
    }

    fun onExpose() {
        require(AppExecutors.isMainThread())
        if (pendingItems.isEmpty()) {
            return
        }

        pendingItems.entries.forEach { entrySet ->
            val key = entrySet.key
            val map = entrySet.value
            val itemList: List<Item>? =
                map.takeIf { !it.isNullOrEmpty() }?.values?.toList()?.takeIf { it.isNotEmpty() }

            itemList ?: return@forEach

            try {
                val pageID = key.split(keySeparator)[1]
                RealTimeLogReport.reportExpose(key.split(keySeparator)[0], pageID, itemList)
            } catch (e: Exception) {
                CommonLog.e("RealTimeLogReport","sure key use SPLIT_CHAR to get. .... ${e.toString()}")
            }
        }
        // Cleared even when a group's report threw, so those items are not retried.
        pendingItems.clear()
    }
}
