/*
 * Caches the dynamic entrance list stored in a static file. The first access to the object queues
 * a disk-IO load that calls onDataFetch, and a parsed list is posted to the main thread, where
 * onFinish replaces the entries and notifies callback.
 */
package com.heytap.mid_kit.common.utils.dynamic

import com.heytap.browser.tools.NamedTask
import com.heytap.mid_kit.common.ad.ResultCallback
import com.heytap.mid_kit.common.operator.DynamicEntryOperator
import com.heytap.mid_kit.common.utils.file.BaseStaticFile
import com.heytap.mid_kit.common.utils.file.StaticFileManager
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.pluginmanager.plugin_api.bean.DynamicEntryInfo

object DynamicEntryCache : BaseStaticFile("DynamicEntrance") {

    private val entries: MutableList<DynamicEntryInfo> = mutableListOf()
    var callback: ResultCallback<List<DynamicEntryInfo>?, Void>? = null

    init {
        AppExecutors.runOnDiskIO(object : NamedTask("loadLocalMyTabData") {
            override fun execute() {
                StaticFileManager.getInstance().loadLocalData(getKey(), DynamicEntryCache)
            }
        })
    }

    /**
     * Returns false when DynamicEntryOperator cannot parse the data, leaving the current entries
     * untouched.
     */
    override fun onDataFetch(key: String?, sign: String?, data: String?): Boolean {
        val list: List<DynamicEntryInfo>? = DynamicEntryOperator.parseFrom(data)
        return if (list != null) {
            AppExecutors.runOnMainThread(FinishTask(list))
            true
        } else {
            false
        }
    }

    fun onFinish(parseData: List<DynamicEntryInfo>){
        entries.clear()
        entries.addAll(parseData)
        // The callback gets the cached list itself, which the next onFinish clears and refills; a
        // callback set after a load finishes is not called for that load.
        callback?.onResult(entries)
    }

    private class FinishTask(private val list: List<DynamicEntryInfo>) : Runnable {
        override fun run() {
            onFinish(list)
        }
    }

    override fun getKey(): String {
        return "my_tab_dynamic_entrance"
    }
}
