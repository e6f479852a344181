/*
 * Holds the dynamic entry list as a single static-file consumer. On first access it asks
 * StaticFileManager, on the disk IO executor, to deliver the file stored under
 * "my_tab_dynamic_entrance" back to this object. onDataReceived parses the text and, on success,
 * moves to the main thread to replace the cached list and notify the one registered callback. A
 * callback set after a dispatch gets no earlier entries.
 */
package com.heytap.mid_kit.common.utils.dynamic_entrance

import com.heytap.browser.tools.NamedTask
import com.heytap.mid_kit.common.ad.ResultCallback
import com.heytap.mid_kit.common.operator.DynamicEntryOperator
import com.heytap.mid_kit.common.utils.file.BaseStaticFile
import com.heytap.mid_kit.common.utils.file.StaticFileManager
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.pluginmanager.plugin_api.bean.DynamicEntryInfo

object DynamicEntranceStore : BaseStaticFile("DynamicEntrance") {

    /**
     * Runs on first access of the object. Delivery is asynchronous, so entries may still be empty
     * right after access.
     */
    init {
        AppExecutors.runOnDiskIO(object : NamedTask("loadLocalMyTabData") {
            override fun execute() {
                StaticFileManager.getInstance()
                    .deliverFile(DynamicEntranceStore.getFileKey(), DynamicEntranceStore)
            }
        })
    }

    private val entries: ArrayList<DynamicEntryInfo> = arrayListOf()
    private var callback: ResultCallback<List<DynamicEntryInfo>, Void>? = null

    fun setCallback(callback: ResultCallback<List<DynamicEntryInfo>, Void>?) {
        DynamicEntranceStore.callback = callback
    }

    fun getCallback(): ResultCallback<List<DynamicEntryInfo>, Void>? {
        return callback
    }

    fun getFileKey(): String {
        return "my_tab_dynamic_entrance"
    }

    override fun getKey(): String = getFileKey()

    /**
     * Returns true as soon as parsing gives a non-null list. The callback runs later on the main
     * thread.
     */
    override fun onDataReceived(filePath: String?, fileKey: String?, data: String?): Boolean {
        val entryList = DynamicEntryOperator.parser.parseEntries(data)
        if (entryList != null) {
            AppExecutors.runOnMainThread {
                dispatchEntries(entryList)
            }
            return true
        }
        return false
    }

    private fun dispatchEntries(list: List<DynamicEntryInfo>) {
        entries.clear()
        entries.addAll(list)
        // The callback gets the backing list itself, so the next dispatch clears and refills what
        // it holds.
        callback?.onResult(entries)
    }
}
