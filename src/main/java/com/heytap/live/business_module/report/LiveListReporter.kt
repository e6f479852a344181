/*
 * Builds string maps for list item exposure, list item click and entry click, and hands them to
 * the report action from DataReportActionHolder. When obtainReportAction returns null, nothing is
 * sent and no error is raised.
 */
package com.heytap.live.business_module.report

import com.heytap.live.partner.yy.report.DataReportActionHolder
import kotlin.jvm.JvmStatic

object LiveListReporter {
    /**
     * The show and click maps carry the same keys and differ only in cid and in the first report
     * argument.
     */
    @JvmStatic
    fun reportListItemShow(aid: String, liveTagId: String, index: Int, listLiveTypeId: String) {
        val hashMap = hashMapOf<String, String>()
        hashMap["aid"] = aid
        hashMap["cid"] = "10001"
        hashMap["event"] = "10001"
        hashMap["label"] = "0001"
        // list_mde_id is always sent as an empty string and list_page_id as "1".
        hashMap["list_mde_id"] = ""
        hashMap["live_tag_id"] = liveTagId
        hashMap["list_page_id"] = "1"
        // Positions are one-based, so index 0 is sent as "1" and index 4 as "5".
        hashMap["list_pstn_id"] = (index + 1).toString()
        hashMap["cntn_type"] = listLiveTypeId
        // The first two report arguments repeat the map's cid and label values.
        DataReportActionHolder.obtainReportAction()?.report("10001", "0001", hashMap)
    }

    @JvmStatic
    fun reportListItemClick(aid: String, liveTagId: String, index: Int, listLiveTypeId: String) {
        val hashMap = hashMapOf<String, String>()
        hashMap["aid"] = aid
        hashMap["cid"] = "10002"
        hashMap["event"] = "10001"
        hashMap["label"] = "0001"
        hashMap["list_mde_id"] = ""
        hashMap["live_tag_id"] = liveTagId
        hashMap["list_page_id"] = "1"
        hashMap["list_pstn_id"] = (index + 1).toString()
        hashMap["cntn_type"] = listLiveTypeId
        DataReportActionHolder.obtainReportAction()?.report("10002", "0001", hashMap)
    }

    @JvmStatic
    fun reportEntryClick() {
        // The entry click map has no aid, position or content type, only ids and entry_type "1".
        val hashMap = hashMapOf<String, String>()
        hashMap["cid"] = "10103"
        hashMap["event"] = "10103"
        hashMap["label"] = "0012"
        hashMap["entry_type"] = "1"
        DataReportActionHolder.obtainReportAction()?.report("10103", "0012", hashMap)
    }
}
